/*
 * Shows a patient's health records as year groups in a pull-to-refresh expandable list, loaded
 * page by page through a presenter that calls back into the view methods. onContentChanged reads
 * the person id, builds the list, creates the presenter and requests the first page. Pull-down
 * reloads page 0, while pull-up advances the page and registers a rollback that a failed load runs
 * by reflection. A flag of "1" to "3" fills the normal panel, while "4" or "5" shows the abnormal
 * panel, whose button adds or switches the patient.
 */
package com.health.patient.healthrecord.v;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.health.patient.IntentUtils;
import com.health.patient.healthrecord.HealthRecordContract;
import com.health.patient.healthrecord.m.Health;
import com.health.patient.healthrecord.m.HealthRecord;
import com.health.patient.healthrecord.m.HealthRecordModel;
import com.health.patient.healthrecord.p.HealthRecordPresenterImpl;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HealthRecordActivity extends PatientBaseActivity implements HealthRecordContract.HealthRecordView {

    private static final String TAG = HealthRecordActivity.class.getSimpleName();

    @BindView(R.id.normal_panel)
    FrameLayout mNormalPanel;

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;

    @BindView(R.id.list)
    PullToRefreshExpandableListView mPullToRefreshExpandableListView;

    @BindView(R.id.abnormal_panel)
    FrameLayout mAbnormalPanel;

    @BindView(R.id.logo)
    ImageView mLogoImageView;

    @BindView(R.id.error)
    TextView mErrorTextView;

    @BindView(R.id.next_step)
    TextView mNextStepTextView;

    /**
     * Rows requested per page. A page that brings this many entries enables pull-up loading, and a
     * shorter one is the last.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * PAGE_INDEX is the first page number. mPageIndex is the page the next request asks for, and
     * fillNormalPanel tests it to choose between replacing and merging.
     */
    private static final int PAGE_INDEX = 0;
    private int mPageIndex = PAGE_INDEX;

    /**
     * Passed to the adapter through alertData and held by the child click listener. It is only
     * cleared and refilled in place, never reassigned, so the listener's reference always sees the
     * current rows.
     */
    private final List<HealthRecord> mHealthRecordList = new ArrayList<>();

    private HealthRecordContract.HealthRecordPresenter mPresenter;

    private String mPersonId;
    /**
     * Holds the flag of the last successful load. Until one arrives it is null, so onNextStepClick
     * matches neither branch and does nothing.
     */
    private String mFlag;

    private HealthRecordAdapter mHealthRecordAdapter;

    /**
     * The method run when a load fails. Only loadMoreData sets it, to subApplicationPage.
     */
    protected Method failCallMethod;

    @OnClick(R.id.switcher)
    void onSwitcherClick() {
        switchPatient();
    }

    @OnClick(R.id.next_step)
    void onNextStepClick() {
        // These branches match the texts that initAbnormalPanel shows: "4" leads to adding a
        // patient, "5" to picking another, and any other flag does nothing.
        if (TextUtils.equals("4", mFlag)) {
            addPatient();
        } else if (TextUtils.equals("5", mFlag)) {
            switchPatient();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_record);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        analysisBundle();
        initTitle();
        initView();
        initData();
        syncData(true);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof SelectPersonEvent) {
            Person person = ((SelectPersonEvent) event).mPerson;
            // A person without an id is ignored, and the current person and rows stay as they are.
            if (!TextUtils.isEmpty(person.getId())) {
                mPersonId = person.getId();
                // The page index is reset and the rows are cleared before the request, so the
                // previous person's records never mix with the new person's first page. The
                // adapter is told at once, so the list empties while loading.
                mPageIndex = PAGE_INDEX;
                mHealthRecordList.clear();
                mHealthRecordAdapter.alertData(mHealthRecordList);
                // An empty name keeps the old text; displayHealth may later replace it from the
                // response.
                if (!TextUtils.isEmpty(person.getPatient_name())) {
                    mName.setText(person.getPatient_name());
                }
                syncData(true);// for refresh
            }
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Also stops the refresh animation that a pull gesture started.
        mPullToRefreshExpandableListView.onRefreshComplete();
    }

    @Override
    public void getHealthRecordSuccess(HealthRecordModel data) {
        displayHealth(data);
    }

    @Override
    public void getHealthRecordFailure(String error) {
        // Ends the pull animation here as well, because a failure may not pass through
        // hideProgress.
        mPullToRefreshExpandableListView.onRefreshComplete();
        ToastUtil.getInstance(this).makeText(error);
        // Undoes the page advance of a failed load-more. When no rollback method has been recorded
        // this does nothing.
        callFailLoadMethod();
    }

    private void analysisBundle() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            Logger.e(TAG, "bundle is null");
            finish();
        } else {
            mPersonId = bundle.getString("person_id");
        }
    }

    private void initTitle() {
        decodeSystemTitle(R.string.health_record_title,
                backClickListener);
    }

    private void initView() {
        // Starts with pull-down only; fillNormalPanel turns pull-up on once a full page arrives.
        mPullToRefreshExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshExpandableListView.setRefreshingLabel(getString(R.string.my_bill_refresh));
        ExpandableListView mExpandableListView = mPullToRefreshExpandableListView.getRefreshableView();
        // Removes the default expand arrow from the group rows.
        mExpandableListView.setGroupIndicator(null);
        mHealthRecordAdapter = new HealthRecordAdapter(this, mExpandableListView);
        mExpandableListView.setAdapter(mHealthRecordAdapter);
        mExpandableListView.setOnGroupClickListener(new HealthRecordGroupClickListener());
        mExpandableListView.setOnChildClickListener(new HealthRecordChildClickListener(mHealthRecordList));
        mPullToRefreshExpandableListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ExpandableListView> refreshView) {
                        // Pull-down restarts from the first page without the loading view, so
                        // fillNormalPanel replaces the rows instead of merging.
                        mPageIndex = PAGE_INDEX;
                        syncData(false);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ExpandableListView> refreshView) {
                        loadMoreData(false);
                    }
                });
    }

    private void initData() {
        mPresenter = new HealthRecordPresenterImpl(this, this);
    }

    private void syncData(boolean showprogress) {
        // The page index, PAGE_SIZE and person id together select the page; showprogress only
        // tells the presenter whether to show the loading view.
        mPresenter.getHealthRecordList(showprogress, mPageIndex, PAGE_SIZE, mPersonId);
    }

    private void switchPatient() {
        Bundle bd = new Bundle();
        bd.putString("from_type", "selectvisittype");
        bd.putBoolean("is_start_from_appoint", true);
        bd.putInt("type", 4);
        startActivityBase(RegistrationPeopleActivity.class, bd);
    }

    private void addPatient() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_start_from_appoint", true);
        bundle.putString("from_type", "from_my_bill");
        IntentUtils.gotoSelectRegistrationCardUI(this,bundle);
    }

    private void displayHealth(HealthRecordModel data) {
        mFlag = data.getFlag();
        // Flags "1" to "3" show records and "4" or "5" show the prompt panel. Any other flag,
        // including null, leaves both panels as they are.
        if (TextUtils.equals(mFlag, "1") || TextUtils.equals(mFlag, "2") || TextUtils.equals(mFlag, "3")) {
            displayNormalPanel(data);
        } else if (TextUtils.equals(mFlag, "4") || TextUtils.equals(mFlag, "5")) {
            initAbnormalPanel();
        }
    }

    private void initNormalPanel() {
        mNormalPanel.setVisibility(View.VISIBLE);
        mAbnormalPanel.setVisibility(View.GONE);
    }

    private void fillNormalPanel(HealthRecordModel data) {
        if (!TextUtils.isEmpty(data.getPatient_name())) {
            mName.setText(data.getPatient_name());
        }
        if (data.getList() != null && data.getList().size() > 0) {// list of health
            // On the first page the new data replaces whatever the list held; on later pages it is
            // merged.
            if (mPageIndex == PAGE_INDEX) {
                mHealthRecordList.clear();
            }
            if (mHealthRecordList.isEmpty()) {
                if (data.getList().size() > 0) {
                    mHealthRecordList.addAll(data.getList());
                }
            } else {
                // retainAll keeps the page's records that equal one already listed, by
                // HealthRecord.equals. Each kept record's entries are appended to every listed
                // record with the same year, so a year split across two pages stays one group.
                ArrayList<HealthRecord> retainHealthRecord = new ArrayList<>(data.getList());
                retainHealthRecord.retainAll(mHealthRecordList);
                for (HealthRecord hr : retainHealthRecord) {
                    for (HealthRecord temp : mHealthRecordList) {
                        if (TextUtils.equals(hr.getYear(), temp.getYear())) {
                            temp.getList().addAll(hr.getList());
                        }
                    }
                }
                // Records equal to none already listed are appended as new groups after the
                // existing ones.
                ArrayList<HealthRecord> newHealthRecord = new ArrayList<>(data.getList());
                newHealthRecord.removeAll(mHealthRecordList);
                mHealthRecordList.addAll(newHealthRecord);
            }
            mHealthRecordAdapter.alertData(mHealthRecordList);
            // Counts this page's child entries, not year groups.
            int count = 0;
            for (HealthRecord hr : data.getList()) {
                count += hr.getList().size();
            }
            // For example, years with 12 and 8 entries count 20, so pull-up stays enabled. Years
            // with 12 and 5 entries count 17, which marks the last page and turns pull-up off.
            if (count < PAGE_SIZE) {
                mPullToRefreshExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPullToRefreshExpandableListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else if (mPageIndex == PAGE_INDEX) {
            // An empty first page clears what an earlier load showed.
            mHealthRecordList.clear();
            mHealthRecordAdapter.alertData(mHealthRecordList);
        }
        // Only an empty first page hides the list. A later page that brings no records leaves the
        // earlier rows visible.
        if (mPageIndex == PAGE_INDEX && mHealthRecordList.isEmpty()) {
            mPullToRefreshExpandableListView.setVisibility(View.GONE);
        } else {
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshExpandableListView);
        }
    }

    private void displayNormalPanel(HealthRecordModel data) {
        initNormalPanel();
        fillNormalPanel(data);
    }

    private void initAbnormalPanel() {
        mNormalPanel.setVisibility(View.GONE);
        mAbnormalPanel.setVisibility(View.VISIBLE);
        // Both prompt states share one image; only the message and button text differ by flag.
        mLogoImageView.setImageResource(R.drawable.no_msg);
        if (TextUtils.equals("4", mFlag)) {
            mErrorTextView.setText(R.string.my_bill_prompt_no_add_visiting);
            mNextStepTextView.setText(R.string.my_bill_btn_add_visiting);
        } else if (TextUtils.equals("5", mFlag)) {
            mErrorTextView.setText(R.string.my_bill_prompt_select_visiting);
            mNextStepTextView.setText(R.string.my_bill_btn_select_visiting);
        } else {
            Logger.d(TAG, "就诊人未知状态");
        }
    }

    /**
     * 加载更多
     */
    private void loadMoreData(final boolean showprogress) {
        // The index advances before the request, so syncData asks for the next page: from page 0,
        // a pull-up requests page 1.
        mPageIndex++;
        Logger.i("mPage:" + mPageIndex);
        try {
            // Looked up by name through reflection, so renaming subApplicationPage makes this
            // throw NoSuchMethodException. That exception is only logged, and failCallMethod keeps
            // its previous value.
            failCallMethod = HealthRecordActivity.class.getDeclaredMethod("subApplicationPage", (Class<?>[]) null);
        } catch (Exception e) {
            Logger.e(e);
        }
        syncData(showprogress);
    }

    protected void subApplicationPage() {
        Logger.d(TAG, "resore the dpage--");
        // For example, if page 2 fails, the index returns to 1, and the next pull-up asks for page
        // 2 again.
        mPageIndex--;
        // Never lets the index drop below the first page, so the failed page is asked for again.
        if (mPageIndex < PAGE_INDEX) {
            mPageIndex = PAGE_INDEX;
        }
    }

    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null) {
                // Invoked on this activity with no arguments; any reflection error is logged
                // rather than thrown.
                failCallMethod.invoke(this, (Object[]) null);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    private static class HealthRecordGroupClickListener implements ExpandableListView.OnGroupClickListener {

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Returning true consumes every group click, so ExpandableListView never runs its
            // default expand or collapse on a tap.
            return true;
        }

    }

    private class HealthRecordChildClickListener implements ExpandableListView.OnChildClickListener {
        private final List<HealthRecord> mList;

        HealthRecordChildClickListener(List<HealthRecord> list) {
            this.mList = list;
        }

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // The group and child positions index the shared list, the same list last handed to
            // the adapter.
            Health health = mList.get(groupPosition).getList().get(childPosition);
            if (health != null) {
                String type = health.getType();
                // Only entries of type "1" or "2" open the detail screen. All other child clicks
                // are still consumed, because true is returned.
                if (TextUtils.equals("1", health.getType()) || TextUtils.equals("2", health.getType())) {
                    IntentUtils.gotoHealthDetailActivity(HealthRecordActivity.this, health.getId(), type);
                }
            }
            return true;
        }

    }

}
