/*
 * Lets the user choose one registration card and save it as the default. initTitle adds a save
 * button to the title bar with this fragment as its click handler. onClick sends the selected card
 * ids to the presenter, whose success callback stores the returned model and asks the host to
 * return to the display screen. The host must implement SetDefaultRegistrationCardListener, which
 * receives the same arguments bundle this fragment was created with. Cancel and back both return
 * without saving.
 */
package com.health.patient.registrationpeople.setdefault;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.OnClick;

import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment;
import com.health.patient.registrationpeople.view.RegistrationCardItemView;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.List;

/**
 * 设置默认的就诊卡
 */
public class SetDefaultRegistrationCardFragment extends RegistrationPeopleBaseFragment implements SetDefaultRegistrationCardContract.SetDefaultRegistrationCardView, View.OnClickListener {

    private SetDefaultRegistrationCardContract.SetDefaultRegistrationCardPresenter mSetDefaultRegistrationCardPresenter;

    private SetDefaultRegistrationCardListener mListener;

    public static SetDefaultRegistrationCardFragment newInstance(Bundle args) {
        SetDefaultRegistrationCardFragment fragment = new SetDefaultRegistrationCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SetDefaultRegistrationCardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing on a host without the listener means mListener is set for the whole time the
        // fragment is attached.
        if (context instanceof SetDefaultRegistrationCardListener) {
            mListener = (SetDefaultRegistrationCardListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement SetDefaultRegistrationCardListener");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mButton.setText(R.string.cancel);
        mButton.setTextColor(getResources().getColor(com.health.im.R.color.primary));
        mButton.setBackgroundResource(com.health.im.R.drawable.hos_detail_call_bg);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Runs after the parent's title setup, so the save button is added on top of it.
        initSystemRightBtn();
    }

    public void initSystemRightBtn() {
        mSystemTitle.setRightBtn(mActivity.getString(com.xbcx.library.R.string.save), this);
    }

    @Override
    protected void initData() {
        super.initData();
        mSetDefaultRegistrationCardPresenter = new SetDefaultRegistrationCardPresenterImpl(this, mActivity);

        // The cards come from getData rather than from a presenter request. A null model only
        // logs, and leaves the instruction and the list uninitialized.
        PersonModel personModel = getData();
        if (personModel == null) {
            Logger.d(TAG, "personModel can't be null!");
        } else {
            initInstruction();
            List<Person> tempList = personModel.getPerson_array();
            // A null list would throw here, and an empty one shows the empty view instead of an
            // empty adapter.
            if (tempList.isEmpty()) {
                showEmptyDataView();
            } else {
                mAdapter.alertData(tempList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (com.health.im.R.id.system_title_right == viewId) {
            // The ids come back as one string, and setDefaultCard ignores an empty one, so saving
            // with nothing selected does nothing.
            setDefaultCard(getSelectedCardIds());
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (v instanceof RegistrationCardItemView) {
            RegistrationCardItemView view = (RegistrationCardItemView) v;
            RegistrationCard registrationCard = view.getRegistrationCard();
            if (registrationCard == null) {
                Logger.e(TAG, "onChildClick,RegistrationCard is null");
            } else {
                // The toggled value is read before the clear below resets every flag. As a result,
                // at most one card is selected, and tapping the selected card leaves none selected.
                boolean newStatus = !registrationCard.isSelected();
                //clear selected status and toggle the clicked one's selected status
                clearCardSelectedStatus();
                registrationCard.setSelected(newStatus);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Returning true consumes every child click, including clicks on views that are not card
        // rows.
        return true;
    }

    @OnClick(R.id.button)
    public void onCancelBtnClicked() {
        gotoDisplayRegistrationPeopleFragment();
    }

    @OnClick({com.health.im.R.id.system_title_left})
    @Override
    public void onBackBtnPressed() {
        gotoDisplayRegistrationPeopleFragment();
    }

    private void setDefaultCard(String cardId) {
        if (TextUtils.isEmpty(cardId)) {
            //do nothing
        } else {
            // The presenter is created in initData, so a save before then is dropped.
            if (mSetDefaultRegistrationCardPresenter != null) {
                mSetDefaultRegistrationCardPresenter.setDefaultRegistrationCard(cardId);
            }
        }
    }

    @Override
    public void onSetDefaultCardSuccess(PersonModel data) {
        // The returned model replaces the stored data before navigating, so this fragment's data
        // reflects the new default.
        setData(data);
        gotoDisplayRegistrationPeopleFragment();
    }

    private void gotoDisplayRegistrationPeopleFragment() {
        if (mListener != null) {
            // The fragment's own arguments are passed on unchanged to the host.
            mListener.gotoDisplayRegistrationPeopleFragment(getArguments());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing mListener turns later navigation calls, such as a late save success, into
        // no-ops.
        mListener = null;
    }

    public interface SetDefaultRegistrationCardListener {
        void gotoDisplayRegistrationPeopleFragment(Bundle bundle);
    }
}
