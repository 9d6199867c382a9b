/*
 * Lets the user pick which person or visit card a hospital query is for, then hands the chosen ids
 * to the host activity. When the view is created, it sets the button text from the fromType
 * argument, reads whether the app is in card-only mode and builds a presenter, which
 * onActivityCreated asks for the default card; the reply fills in the name and ids. Tapping the
 * panel opens a card list or a people list, and the choice comes back as an event on the main
 * thread. Tapping the button checks the selection, then calls the listener's query, or its prompt
 * dialog when a card or person is missing or has only virtual cards.
 */
package com.health.patient.query;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.hospitalizationbills.DefaultRegistrationCardImpl;
import com.health.patient.hospitalizationbills.DefaultRegistrationCardPresenter;
import com.health.patient.hospitalizationbills.DefaultRegistrationCardView;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.health.patient.util.PatientUtil;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class QueryInfoByRegistrationPeopleFragment extends
        BaseFragment implements DefaultRegistrationCardView {
    private final String TAG = getClass().getSimpleName();

    /**
     * The host activity must implement this, or onAttach fails. queryByRegistrationPeople receives
     * the card id and person id; showPromptDialog receives any message that stops a query.
     */
    public interface QueryInfoByRegistrationPeopleListener {
        void queryByRegistrationPeople(String cardId, String patientId);

        void showPromptDialog(String message);
    }

    @BindView(R.id.patient) TextView       mPatientNameView;
    @BindView(R.id.button_view) TextView   mButton;

    /**
     * mCardId and mPersonId hold the current selection; the default card reply, a chosen card or a
     * chosen person sets them, and a button tap reads them.
     */
    private String                                                 mCardId;
    private String                                                 mPersonId;
    /**
     * True when the activity config RegistrationCardListStyle contains OnlyShowCard; the selection
     * is then by card alone and no person id is sent.
     */
    private boolean                                                mOnlyShowCard;
    private DefaultRegistrationCardPresenter                       mDefaultRegistrationCardPresenter;
    private int                                                    mFromType;
    private QueryInfoByRegistrationPeopleListener                  mQueryInfoByRegistrationPeopleListener;
    /**
     * Set only when a chosen person has nothing but virtual cards; outside card-only mode it
     * blocks the query.
     */
    private boolean                                                isSelectedVirtualCard = false;
    private View                                                   mRootView;

    public static QueryInfoByRegistrationPeopleFragment newInstance(int fromType) {
        QueryInfoByRegistrationPeopleFragment fragment = new QueryInfoByRegistrationPeopleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails at attach time, with the original exception as its cause, so a host
        // without the listener interface is caught before any click uses it.
        try {
            mQueryInfoByRegistrationPeopleListener = (QueryInfoByRegistrationPeopleListener) activity;
        } catch (ClassCastException e) {
            throw (ClassCastException) new ClassCastException(
                    "Must implement QueryInfoByRegistrationPeopleListener interface...").initCause(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments mFromType stays 0, and initButton then picks the text for 0.
        if (bundle == null) {
            Logger.e(TAG, "Query type is empty!");
        } else {
            mFromType = bundle.getInt("fromType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_query_info_by_registration_people, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;

        // initButton reads mFromType, so onCreate must have run first, which the fragment
        // lifecycle ensures.
        initButton();
        initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is built in onViewCreated, which runs before this, so the default card is
        // requested once there is a view to show it.
        if (mDefaultRegistrationCardPresenter != null) {
            mDefaultRegistrationCardPresenter.getDefaultRegistrationCard();
        }
    }

    private void initButton() {
        if (mButton == null) return;

        if (QueryHospitalInfoConfig.isReservationCheck(mFromType)) {
            mButton.setText(R.string.dialog_btn_appointment);
        } else {
            mButton.setText(R.string.query);
        }
    }

    @OnClick(R.id.button_view)
    void onButtonClick() {
        handleButtonClickEvent();
    }

    @OnClick(R.id.input_panel)
    void onSelectRegistrationPeopleViewClikc() {
        selectRegistrationPeople();
    }

    private void initData() {
        initRegistrationPeopleStyle();

        mDefaultRegistrationCardPresenter = new DefaultRegistrationCardImpl(getActivity(), this);
    }

    private void initRegistrationPeopleStyle() {
        if (PatientUtil.getActivityConfigs(getActivity(), "RegistrationCardListStyle").contains("OnlyShowCard")) {
            mOnlyShowCard = true;
        } else {
            mOnlyShowCard = false;
        }
    }

    private void handleButtonClickEvent() {
        // In card-only mode the person id is dropped so the query goes by card only, and a missing
        // card id stops it. Otherwise a person is required and a person with only virtual cards is
        // refused, while the card id may be null.
        if (mOnlyShowCard) {
            mPersonId = null;
            if (TextUtils.isEmpty(mCardId)) {
                mQueryInfoByRegistrationPeopleListener.showPromptDialog(getString(R.string.dialog_verification_content_by_visiting));
                return;
            }
        } else {
            if (TextUtils.isEmpty(mPersonId)) {
                mQueryInfoByRegistrationPeopleListener.showPromptDialog(getString(R.string.dialog_verification_content_by_visiting));
                return;
            }

            if (isSelectedVirtualCard) {
                showNoReallyCardDialog();
                return;
            }
        }

        // Example: in card-only mode with mCardId "c1", this sends ("c1", null).
        mQueryInfoByRegistrationPeopleListener.queryByRegistrationPeople(mCardId, mPersonId);
    }

    private void selectRegistrationPeople() {
        Bundle bundle = new Bundle();
        bundle.putString("from_type", "from_my_bill");

        Intent intent = null;
        if (mOnlyShowCard) {
            intent = new Intent(getActivity(), RegistrationCardListActivity.class);
        } else {
            // The people screen also gets type 4; the card list gets only from_type.
            bundle.putInt("type", 4);
            intent = new Intent(getActivity(), RegistrationPeopleActivity.class);
        }
        // Passes the current selection so the screen can show it. In card-only mode only the card
        // goes, because the card list reads a card.
        if (mCardId != null) {
            RegistrationCard card = new RegistrationCard();
            card.setCard_id(mCardId);
            bundle.putParcelable("registerCard_info", card);
        }
        // Outside card-only mode both values use the key registerCard_info, so when both ids are
        // set the people screen receives the person.
        if (mPersonId != null && !mOnlyShowCard) {
            Person person = new Person();
            person.setId(mPersonId);
            bundle.putParcelable("registerCard_info", person);
        }
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void onEventMainThread(Object object) {
        // Events other than a card or person choice go to the base fragment; a choice event
        // without a model is dropped.
        if (object instanceof SelectVisitCardEvent) {
            SelectVisitCardEvent event = (SelectVisitCardEvent) object;
            RegistrationCard dataModel = event.mCard;
            if (dataModel != null) {
                // 刷新病人卡信息
                handleRegisterCard(dataModel);
            }
        } else if (object instanceof SelectPersonEvent) {
            SelectPersonEvent event = (SelectPersonEvent) object;
            Person dataModel = event.mPerson;
            if (dataModel != null) {
                // 刷新病人信息
                handleRegisterPeople(dataModel);
            }
        } else {
          super.onEventMainThread(object);
        }
    }

    private void handleRegisterCard(RegistrationCard card) {
        if (card != null) {
            // 加载病人名称
            if (!TextUtils.isEmpty(card.getName()) && mPatientNameView != null) {
                mPatientNameView.setText(card.getName());
                // The ids are taken only when the card has a name and the view is bound; a
                // nameless card leaves the earlier selection in place.
                mCardId = card.getCard_id();
                mPersonId = card.getPerson_id();
            }
            // 虚拟卡不予查询
            if (TextUtils.isEmpty(card.getCard_no())) {
                // A card without a card number is treated as virtual, and the prompt shows at
                // once.
                showNoReallyCardDialog();
            }
        }
    }

    private void handleRegisterPeople(Person person) {
        if (person != null) {
            mPersonId = person.getId();
            // Takes the first card in the list. With no cards, mCardId is cleared, so no card of an
            // earlier person goes with this person's query.
            mCardId = null;
            if (person.getCard_info() != null && !person.getCard_info().isEmpty()) {
                mCardId = person.getCard_info().get(0).getCard_id();
            }
            // 加载病人名称
            if (!TextUtils.isEmpty(person.getPatient_name()) && mPatientNameView != null) {
                mPatientNameView.setText(person.getPatient_name());
            }
            // 只有虚拟卡不予查询
            if (person.isOnlyHaveVirtualCard()) {
                // The flag is recomputed on every person choice, so picking a person with a real
                // card lifts an earlier refusal.
                isSelectedVirtualCard = true;
                showNoReallyCardDialog();
            } else {
                isSelectedVirtualCard = false;
            }
        }
    }

    private void showNoReallyCardDialog() {
        mQueryInfoByRegistrationPeopleListener.showPromptDialog(getString(R.string.dialog_hospitalization_no_visiting));
    }

    @Override
    public void showProgress() {
        // Uses the root saved in onViewCreated.
        showLoadingView(mRootView);
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshDefaultRegistrationCardSuccess(String result) {
        // The reply is JSON whose data object is mapped to a RegistrationCard; with no data object
        // or a null card, nothing changes.
        JSONObject object = JSONObject.parseObject(result);
        JSONObject data = object.getJSONObject("data");
        if (data != null) {
            RegistrationCard card = JSonUtils.parseObjectWithoutException(data.toJSONString(), RegistrationCard.class);
            if (card != null) {
                if (mPatientNameView != null) {
                    mCardId = card.getCard_id();
                    mPersonId = card.getPerson_id();
                    mPatientNameView.setText(card.getName());

                    // A default card counts as real, so any earlier virtual-only refusal is
                    // lifted.
                    isSelectedVirtualCard = false;
                }
            }
        }
    }

    @Override
    public void refreshDefaultRegistrationCardFailure(String error) {
        // The toast is skipped once the fragment is detached from its activity.
        if (!isDetached())
            ToastUtil.getInstance(getActivity()).makeText(error);
    }
}
