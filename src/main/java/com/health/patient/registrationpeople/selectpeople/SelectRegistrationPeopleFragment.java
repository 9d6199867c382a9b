/*
 * Shows the patient's registration people so one can be picked, posts the pick on the event bus
 * and closes the activity. The host activity must implement AddRegistrationPeopleListener, which
 * the add button calls to start adding a person. initData creates the display presenter and
 * requests the list. refreshUI then marks the person passed in the arguments as selected before
 * handing the list to the adapter. Arguments may carry the earlier choice under
 * "registerCard_info" and a callback tag under "callback", which is copied into the posted event.
 */
package com.health.patient.registrationpeople.selectpeople;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.OnClick;

import com.health.patient.registrationpeople.RefreshUIable;
import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment;
import com.health.patient.registrationpeople.add.AddRegistrationPeopleListener;
import com.health.patient.registrationpeople.display.DisplayRegistrationPeopleContract;
import com.health.patient.registrationpeople.display.DisplayRegistrationPeoplePresenterImpl;
import com.health.patient.registrationpeople.view.PersonItemView;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.galberex.center.R;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.util.List;

/**
 * 选择就诊卡人
 */
public class SelectRegistrationPeopleFragment extends RegistrationPeopleBaseFragment implements DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView, RefreshUIable {

    private DisplayRegistrationPeopleContract.DisplayRegistrationPeoplePresenter mDisplayRegistrationPeoplePresenter;

    private AddRegistrationPeopleListener mListener;

    /**
     * Person chosen earlier, read from the arguments, and null when none was passed.
     */
    private Person mLastSelectedPerson;

    public static SelectRegistrationPeopleFragment newInstance(Bundle args) {
        SelectRegistrationPeopleFragment fragment = new SelectRegistrationPeopleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SelectRegistrationPeopleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here means mListener is non-null from attach until onDetach clears it.
        if (context instanceof AddRegistrationPeopleListener) {
            mListener = (AddRegistrationPeopleListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement SelectRegistrationPeopleListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLastSelectedPerson = getArguments().getParcelable("registerCard_info");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mButton.setText(R.string.summary_my_cards_add_card);
        mButton.setTextColor(getResources().getColor(com.health.im.R.color.white));
        mButton.setBackgroundResource(com.seldafen.R.drawable.attention_bg);
    }

    @Override
    protected void initData() {
        super.initData();
        mDisplayRegistrationPeoplePresenter = new DisplayRegistrationPeoplePresenterImpl(this, mActivity);
        syncData();
    }

    @Override
    public void syncData() {
        // The presenter exists only after initData, so a refresh requested before then is ignored
        // rather than failing.
        if (mDisplayRegistrationPeoplePresenter != null) {
            mDisplayRegistrationPeoplePresenter.getRegistrationPeople();
        }
    }

    @Override
    public void refreshUI(PersonModel personModel) {
        super.refreshUI(personModel);
        // Marking has to happen before alertData so the adapter gets the list with the flag
        // already set.
        initSelectedStatus(mLastSelectedPerson);
        mAdapter.alertData(getRegistrationPeopleList());
    }

    @OnClick({ com.health.im.R.id.system_title_left})
    @Override
    public void onBackBtnPressed() {
        mActivity.finish();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        Logger.d(TAG, "select people onGroupClick,groupPosition=" + groupPosition);
        PersonItemView view = (PersonItemView) v;
        Person person = view.getPerson();
        if (person == null) {
            Logger.e(TAG, "onGroupClick,person is null");
        } else {
            //clear selected status and set the clicked one's selected status true
            clearPersonSelectedStatus();
            person.setSelected(true);
            mAdapter.notifyDataSetChanged();
            // A non-empty callback tag travels with the event; otherwise the event carries only
            // the person.
            if (getArguments() != null && !StringUtil.isEmpty(getArguments().getString("callback"))) {
                EventBusUtils.postEventBus(new SelectPersonEvent(person , getArguments().getString("callback")));
            } else {
                EventBusUtils.postEventBus(new SelectPersonEvent(person));
            }
        }
        // The activity closes even when the row had no person, so the user leaves without any
        // selection event being posted.
        mActivity.finish();
        // Returning true consumes the click, so the list does not expand or collapse the group.
        return true;
    }

    @OnClick(R.id.button)
    public void onAddBtnClicked() {
        if (mListener != null) {
            mListener.addRegistrationPeople();
        }
    }

    private void initSelectedStatus(Person target) {
        List<Person> personList = getRegistrationPeopleList();
        // Matching uses Person.equals through contains and indexOf, so the flag is set on the
        // list's own instance, the one the adapter shows, not on the argument object. Only the
        // first equal entry is marked.
        if (personList.contains(target)) {
            int position = personList.indexOf(target);
            personList.get(position).setSelected(true);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, onAddBtnClicked does nothing instead of calling a detached host.
        mListener = null;
    }
}
