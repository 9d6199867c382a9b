/*
 * Robolectric tests that build each item view with the application context, give it data, and read
 * back what it shows. Text comes from child TextViews, and for ShareWayView the drawable's source
 * resource comes from its shadow.
 */
package com.evtario.appbase.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.PrescriptionPatientInfo;
import com.evtario.appbase.share.ShareWay;
import com.evtario.appbase.share.ShareWayView;
import com.health.patient.invoice.m.KeyValue;
import com.health.patient.invoice.v.ReceiptNotPrintItemView;
import com.health.patient.newpaymentchannels.m.Channel;
import com.health.patient.newpaymentchannels.v.PaymentChannelItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class ItemViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The id must belong to a TextView inside the given view, or the cast fails.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int imageRes(View view) {
        // The Robolectric shadow reports the resource id the drawable was created from, so the
        // test checks which resource was set rather than comparing pixels.
        return shadowOf(((ImageView) view.findViewById(R.id.image_view)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void itemViewsShowWhatTheyAreGiven() {
        ShareWayView share = new ShareWayView(context);
        share.setData(new ShareWay("", R.drawable.hos_detail_call_bg, "微信"));
        assertEquals("微信", text(share, R.id.text_view));
        assertEquals(R.drawable.hos_detail_call_bg, imageRes(share));
        // With a null url, resource -1 and null text, the label is "" and the image falls back to
        // default_error.
        share.setData(new ShareWay(null, -1, null));
        assertEquals("", text(share, R.id.text_view));
        assertEquals(R.drawable.default_error, imageRes(share));

        // A birthdate exactly 33 years before today makes the age 33 on any day the test runs.
        // gender 1 is shown as "男".
        PrescriptionPatientView patient = new PrescriptionPatientView(context, JSON.parseObject("{\"name\":\"张三\",\"gender\":1,"
                + "\"birthdate\":\"" + LocalDate.now().minusYears(33) + "\",\"card_no\":\"0001\",\"address\":\"大连\"}", PrescriptionPatientInfo.class));
        assertEquals("张三 男 33岁", text(patient, R.id.patient_name_age));
        assertEquals("就诊卡号: 0001", text(patient, R.id.patient_medical_num));
        assertEquals("地址: 大连", text(patient, R.id.patient_address));
        // A view built empty and given the same info later must show the same line, so both ways
        // of building it format alike.
        PrescriptionPatientView inCode = new PrescriptionPatientView(context);
        inCode.setPrescriptionPatientInfo(patient.getPrescriptionPatientInfo());
        assertEquals("张三 男 33岁", text(inCode, R.id.patient_name_age));

        ReceiptNotPrintItemView receipt = new ReceiptNotPrintItemView(context);
        // The key goes to R.id.key and the value to R.id.value.
        receipt.setData(new KeyValue("金额", "12.00"));
        assertEquals("金额", text(receipt, R.id.key));
        assertEquals("12.00", text(receipt, R.id.value));

        PaymentChannelItemView channelView = new PaymentChannelItemView(context);
        // Only the name is set; every other channel field keeps its default.
        Channel channel = new Channel();
        channel.setName("就诊卡支付");
        channelView.setData(channel);
        assertEquals("就诊卡支付", text(channelView, R.id.payment_name));
    }
}
