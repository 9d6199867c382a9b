/*
 * Robolectric tests for the beans. Each bean is parsed from JSON with fastjson, written to a
 * Parcel, read back through its CREATOR, and compared as JSON with the original. A second test
 * checks that the gender codes agree with the gendar_array strings.
 */
package com.evtario.appbase.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.evtario.appbase.R;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.health.patient.healthrecord.m.Health;
import com.health.patient.healthrecord.m.HealthRecord;
import com.health.patient.healthrecord.m.HealthRecordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BeansParcelTest {
    /**
     * CARD is checked on its own and also nested in a Person's card_info, so the card is covered
     * both alone and inside a list.
     */
    private static final String CARD = "{\"card_id\":\"c1\",\"person_id\":\"p1\",\"name\":\"张三\",\"card_no\":\"0001\","
            + "\"default_card\":true,\"selected\":true}";
    private static final String HEALTH = "{\"id\":\"h1\",\"date_time\":\"2024-03-01\",\"type\":\"2\",\"title\":\"住院\","
            + "\"dept_name\":\"内科\",\"result\":\"好转\"}";
    /**
     * RECORD nests HEALTH, and the HealthRecordModel case nests RECORD, so lists are parcelled two
     * levels deep.
     */
    private static final String RECORD = "{\"year\":\"2024\",\"list\":[" + HEALTH + "]}";

    /** Parses the bean from json, sends it through a Parcel and checks every field came back. */
    private static <T extends Parcelable> void assertRoundTrip(String json, Class<T> type, Parcelable.Creator<T> creator) {
        T bean = JSON.parseObject(json, type);
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Rewinding to 0 is needed, or createFromParcel would start reading at the end of what was
        // written.
        parcel.setDataPosition(0);
        String copy = JSON.toJSONString(creator.createFromParcel(parcel));
        parcel.recycle();
        // Any field the parcel drops or changes makes the two JSON texts differ.
        assertEquals(JSON.toJSONString(bean), copy);
        // Every input key must also appear in the copy. This catches a field that fastjson didn't
        // map, which would be missing from both sides of the check above. The copy is the failure
        // message.
        assertTrue(copy, JSON.parseObject(copy).keySet().containsAll(JSON.parseObject(json).keySet()));
    }

    @Test
    public void beansComeBackWholeFromAParcel() {
        // gender is a number here, while birthdate uses the unpadded "yyyy-M-d" form.
        assertRoundTrip("{\"record_id\":\"r1\",\"mobile\":\"138\",\"name\":\"张三\",\"gender\":1,\"birthdate\":\"1990-5-7\","
                + "\"card_no\":\"0001\",\"address\":\"大连\"}", PrescriptionPatientInfo.class, PrescriptionPatientInfo.CREATOR);
        assertRoundTrip(HEALTH, Health.class, Health.CREATOR);
        assertRoundTrip(RECORD, HealthRecord.class, HealthRecord.CREATOR);
        assertRoundTrip("{\"patient_name\":\"张三\",\"flag\":\"1\",\"list\":[" + RECORD + "]}",
                HealthRecordModel.class, HealthRecordModel.CREATOR);
        assertRoundTrip(CARD, RegistrationCard.class, RegistrationCard.CREATOR);
        assertRoundTrip("{\"id\":\"p1\",\"patient_name\":\"张三\",\"selected\":true,\"card_info\":[" + CARD + "]}",
                Person.class, Person.CREATOR);
    }

    @Test
    public void genderMappingMatchesTheGenderWheel() {
        String[] genders = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.gendar_array);
        // The first wheel entry maps to code 1 and the second to 2, and a null string also gives
        // 2.
        assertEquals(1, PrescriptionPatientInfo.getParamGender(genders[0]));
        assertEquals(2, PrescriptionPatientInfo.getParamGender(genders[1]));
        assertEquals(2, PrescriptionPatientInfo.getParamGender(null));
        for (String gender : genders) {
            // Each wheel string must survive the trip from string to code and back unchanged.
            assertEquals(gender, PrescriptionPatientInfo.getGenderStr(PrescriptionPatientInfo.getParamGender(gender)));
        }
        // Code 0, which none of the inputs above produce, still maps to a gender name.
        assertEquals("女", PrescriptionPatientInfo.getGenderStr(0));
    }
}
