/*
 * Asks the user for the payment verification code. The card id from the caller's intent is shown
 * in the prompt, and the confirm button hands the entry back to the caller through the activity
 * result. The code is trimmed but not otherwise checked.
 */
package com.health.patient.sendcardmsg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

/**
 * 功能：医保卡支付验证码
 * Takes the code sent for card cashier:card_id and returns it as "verify_msg" with RESULT_OK.
 */
public class VerifyPayMsgInfoActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_pay_msg_info);
        decodeSystemTitle(R.string.verify_pay_msg_title, backClickListener);
        ((TextView) findViewById(R.id.verify_prompt)).setText(
                getString(R.string.verify_pay_msg_prompt, getIntent().getStringExtra("cashier:card_id")));
        findViewById(R.id.verify_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming drops spaces around the code. An empty field still gives "", which is
                // returned with RESULT_OK like any other code.
                String code = ((EditText) findViewById(R.id.verify_code)).getText().toString().trim();
                // The result has to be set before finish, so the caller receives it when this
                // activity closes.
                setResult(RESULT_OK, new Intent().putExtra("verify_msg", code));
                finish();
            }
        });
    }
}
