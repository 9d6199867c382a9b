/*
 * Shows every card of every registration person in one flat list and lets the user pick one.
 * onCreate sets up the list and then requests the people. showCards flattens person_array into
 * mCards and fills the adapter with one label per card in the same order. A tap looks up the card
 * at the tapped position, posts it as a SelectVisitCardEvent and closes the screen.
 */
package com.health.patient.mycardlist.newversion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.galberex.center.R;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every card of every registration person; a tap posts SelectVisitCardEvent and closes.
 */
public class RegistrationCardListActivity extends PatientBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * This list is kept in the same order as the adapter's labels, so a list position indexes
     * straight into it.
     */
    private final List<RegistrationCard> mCards = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_card_list);
        decodeSystemTitle(R.string.registration_card_list_title, backClickListener);
        mAdapter = new ArrayAdapter<>(this, R.layout.registration_card_list_item);
        ListView listView = (ListView) findViewById(R.id.card_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);

        showLoadingView();
        new EvtarioHttpRequestUtil(this).getRegistrationPeople(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                showCards(JSONObject.parseObject(result).getJSONObject("data"));
            }

            @Override
            public boolean onFailure(int code, String message) {
                dismissLoadingView();
                ToastUtil.getInstance(RegistrationCardListActivity.this).makeText(message);
                return true;
            }
        });
    }

    private void showCards(JSONObject data) {
        JSONArray persons = data == null ? null : data.getJSONArray("person_array");
        // A missing data or person_array leaves the list empty, and a person without card_info
        // adds nothing. For example, one person with 2 cards and one with none give 2 rows.
        for (int i = 0; persons != null && i < persons.size(); i++) {
            JSONArray cards = persons.getJSONObject(i).getJSONArray("card_info");
            if (cards != null) {
                mCards.addAll(cards.toJavaList(RegistrationCard.class));
            }
        }
        for (RegistrationCard card : mCards) {
            // A card with an empty number is labelled with the virtual card text instead, as the
            // name, two spaces, then that text.
            String cardNo = TextUtils.isEmpty(card.getCard_no()) ? getString(R.string.virtual_card) : card.getCard_no();
            mAdapter.add(card.getName() + "  " + cardNo);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The event is posted first and the screen closes after, which leaves the card to whatever
        // subscribes to SelectVisitCardEvent.
        EventBusUtils.postEventBus(new SelectVisitCardEvent(mCards.get(position)));
        finish();
    }
}
