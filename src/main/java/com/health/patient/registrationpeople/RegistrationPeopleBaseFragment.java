/*
 * Base for the people pages: persons with their cards under a title bar. onViewCreated runs
 * initView, initData and initTitle in that order. The adapter therefore exists before a page loads
 * data, and the title comes last so a page can replace the right button. The PersonModel is not
 * kept in the fragment: getData and setData go through the RegistrationPeopleActivity captured in
 * onAttach. Every page therefore reads and changes the same model, including its Person and card
 * selection flags. refreshUI first stores the model and then renders it.
 */
package com.health.patient.registrationpeople;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.SystemTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the people pages: a title bar, persons as groups with their cards as children, and one
 * button. The people model lives in the activity, so every page sees the same one.
 */
public abstract class RegistrationPeopleBaseFragment extends BaseFragment implements
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    protected final String TAG = getClass().getSimpleName();

    ExpandableListView mListView;

    TextView mInstructionView;

    TextView mEmptyView;

    protected TextView mButton;

    protected SystemTitle mSystemTitle;

    /**
     * Set in onAttach. A host that is not a RegistrationPeopleActivity makes the cast throw
     * ClassCastException.
     */
    protected RegistrationPeopleActivity mActivity;

    protected RegistrationPeopleAdapter mAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (RegistrationPeopleActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_registration_people, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initData may call refreshUI, which needs mAdapter from initView.
        initView();
        initData();
        initTitle();
    }

    protected void initView() {
        // mListView must already be bound here. The adapter gets it so alertData can expand
        // groups.
        mAdapter = new RegistrationPeopleAdapter(mActivity, mListView);
        mListView.setAdapter(mAdapter);
        mListView.setOnGroupClickListener(this);
        mListView.setOnChildClickListener(this);
    }

    /**
     * An empty hook for pages that load data.
     */
    protected void initData() {
    }

    /**
     * The right button opens the set-default page; that page puts its save button there instead.
     */
    protected void initTitle() {
        ((TextView) mSystemTitle.findViewById(R.id.system_title_name)).setText(R.string.registration_people_title);
        // The set-default page overrides initTitle and puts its own button here.
        mSystemTitle.setRightBtn(getString(R.string.registration_set_default_card), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.gotoSetDefaultRegistrationCardFragment();
            }
        });
    }

    public abstract void onBackBtnPressed();

    /**
     * Stores the model and fills the list. A page whose view is gone only stores it.
     */
    public void refreshUI(PersonModel personModel) {
        setData(personModel);
        // Before the view exists or after it is gone, the model is still stored for the other
        // pages.
        if (getView() == null) {
            return;
        }
        List<Person> list = getRegistrationPeopleList();
        // An empty list shows the empty view. The adapter still gets the empty list, so stale rows
        // disappear.
        if (list.isEmpty()) {
            showEmptyDataView();
        } else {
            // Hides the empty view again when persons arrive after an empty load.
            mEmptyView.setVisibility(View.GONE);
        }
        mAdapter.alertData(list);
    }

    protected PersonModel getData() {
        return mActivity.getPersonModel();
    }

    protected void setData(PersonModel personModel) {
        mActivity.setPersonModel(personModel);
    }

    protected List<Person> getRegistrationPeopleList() {
        PersonModel model = getData();
        // A null model or person array gives a new empty list, so the clear and search methods do
        // nothing.
        return model == null || model.getPerson_array() == null ? new ArrayList<Person>() : model.getPerson_array();
    }

    protected void clearPersonSelectedStatus() {
        // Only the flags on the shared model change. The rows change only after the adapter next
        // redraws.
        for (Person person : getRegistrationPeopleList()) {
            person.setSelected(false);
        }
    }

    protected void clearCardSelectedStatus() {
        for (Person person : getRegistrationPeopleList()) {
            if (person.getCard_info() != null) {
                for (RegistrationCard card : person.getCard_info()) {
                    card.setSelected(false);
                }
            }
        }
    }

    /**
     * The id of the selected card, "" when none is selected.
     */
    protected String getSelectedCardIds() {
        // The first selected card in person and card order is returned. For example, if a1 under
        // person A and b1 under person B are both selected, a1's id comes back.
        for (Person person : getRegistrationPeopleList()) {
            if (person.getCard_info() != null) {
                for (RegistrationCard card : person.getCard_info()) {
                    if (card.isSelected()) {
                        return card.getCard_id();
                    }
                }
            }
        }
        return "";
    }

    protected void initInstruction() {
        mInstructionView.setVisibility(View.VISIBLE);
    }

    protected void showEmptyDataView() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void showProgress() {
        // The loading view is shown over this fragment's own view.
        showLoadingView(getView());
    }

    public void hideProgress() {
        dismissLoadingView();
    }

    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(mActivity).makeText(error);
    }

    /**
     * Consumed, so a tap never collapses a person's cards.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returns false, leaving the child click unconsumed.
        return false;
    }
}
