/*
 * Shows one health-detail record, chosen by the "id" and "type" intent extras, as up to two list
 * cards in a pull-to-refresh list. Once the layout is set, onContentChanged reads the extras, sets
 * a default title, takes the inner list view, builds the presenter and asks it for the detail. The
 * presenter calls back showProgress/hideProgress and then either getHealthDetailSuccess or
 * getHealthDetailFailure. On success the cards are rebuilt from the detail's two lists, and the
 * title is replaced according to the type.
 */
package com.health.patient.healthdetail.v;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import butterknife.BindView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.provider.ListCardProvider;
import com.dexafree.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.health.patient.healthdetail.HealthDetailContract;
import com.health.patient.healthdetail.m.HealthDetail;
import com.health.patient.healthdetail.p.HealthDetailPresenterImpl;
import com.health.patient.paymentresult.v.SectionAdapter;
import com.evtario.appbase.bean.Info;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HealthDetailActivity extends PatientBaseActivity
        implements HealthDetailContract.HealthDetailView {

    private static final String TAG = HealthDetailActivity.class.getSimpleName();

    private String mId;

    private String mType;


    /**
     * Holds the cards built by the latest success. It is cleared on every success, so cards never
     * pile up across reloads.
     */
    private final List<Card> mCardList = new ArrayList<>();

    private MaterialListView mListView;

    @BindView(R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;

    private HealthDetailContract.HealthDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_health_detail);
    }

    /**
     * setContentView in onCreate triggers this callback, so the setup below runs after the layout
     * exists. initView expects mPullToRefreshMaterialListView to be bound by then. initData has to
     * come before syncData, because syncData calls the presenter that initData creates.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();

        analysisBundleExtras();
        initTitle();
        initView();
        initData();
        syncData();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void getHealthDetailSuccess(HealthDetail healthDetail) {
        // Both the adapter and mCardList are emptied first, so a second success replaces the old
        // cards. A null detail leaves the list empty and keeps the current title.
        mListView.getAdapter().clearAll();
        mCardList.clear();
        if (null != healthDetail) {
            String title = "";
            // Type "1" selects the medical-information title and "2" the hospitalization title.
            // Any other value, including null, is logged and sets an empty title.
            if (TextUtils.equals("1", mType)) {
                title = getString(com.galberex.center.R.string.health_detail_title_medical_information);
            } else if(TextUtils.equals("2", mType)) {
                title = getString(com.galberex.center.R.string.health_detail_title_hospitalization);
            } else {
                Logger.w(TAG, "Unknown type");
            }
            decodeSystemTitle(title, backClickListener);
            // The patient list becomes a card with no divider, and the info list a card with a
            // divider. An empty list adds no card, so the screen can show zero, one or two cards.
            // Both getters are dereferenced directly.
            if (!healthDetail.getPatient_list().isEmpty()) {
                mCardList.add(buildHealthHeaderCard(healthDetail.getPatient_list(), false));
            }
            if (!healthDetail.getInfo_list().isEmpty()) {
                mCardList.add(buildHealthTailCard(healthDetail.getInfo_list(), true));
            }
        }
        mListView.getAdapter().addAll(mCardList);
    }

    /**
     * Builds its card exactly as buildHealthHeaderCard does. The two differ only in the divider
     * flag the caller passes.
     */
    private Card buildHealthTailCard(List<Info> list, boolean divider) {
        Card card = initHealthCard(divider);
        setHealthCard((ListCardProvider) card.getProvider(), list);
        return card;
    }

    private Card buildHealthHeaderCard(List<Info> list, boolean divider) {
        Card card = initHealthCard(divider);
        setHealthCard((ListCardProvider) card.getProvider(), list);
        return card;
    }

    /**
     * Each card gets its own SectionAdapter on the info_card_list layout. The builder chain
     * returns the ListCardProvider, and endConfig().build() turns that provider into the Card.
     */
    private Card initHealthCard(boolean divider) {
        SectionAdapter adapter = new SectionAdapter(this);
        ListCardProvider listCardProvider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(com.galberex.center.R.layout.info_card_list)
                .setDividerVisible(divider)
                .setAdapter(adapter);
        return listCardProvider.endConfig().build();
    }

    /**
     * The cast depends on initHealthCard having installed a SectionAdapter. Any other adapter type
     * would throw ClassCastException here.
     */
    private void setHealthCard(@NonNull ListCardProvider listCardProvider, @NonNull final List<Info> list) {
        ((SectionAdapter)listCardProvider.getAdapter()).alertData(list);
    }

    /**
     * Only shows the message as a toast. Cards from an earlier success stay on screen.
     */
    @Override
    public void getHealthDetailFailure(String failure) {
        ToastUtil.getInstance(this).makeText(failure);
    }

    /**
     * A missing key yields null for mId or mType. A null type then leads to the empty-title branch
     * in getHealthDetailSuccess.
     */
    private void analysisBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            Logger.w(TAG, "bundle is null");
            finish();
        } else {
            mId = bundle.getString("id");
            mType = bundle.getString("type");
        }
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.health_record_title, backClickListener);
    }

    private void initView() {
        mListView = mPullToRefreshMaterialListView.getRefreshableView();
    }

    private void initData() {
        mPresenter = new HealthDetailPresenterImpl(this, this);
    }

    private void syncData() {
        mPresenter.getHealthDetail(mId, mType);
    }

}
