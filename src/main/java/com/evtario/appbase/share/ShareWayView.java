/*
 * Builds one tile of a share grid, with an icon and a caption taken from a ShareWay. The
 * constructor inflates the layout once. setData then fills both views through refreshUI, which
 * tries a remote icon URL first, then a local drawable id, then an error image.
 */
package com.evtario.appbase.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peachvalley.utils.ImageUtils;
import com.evtario.appbase.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public  class ShareWayView extends SNSItemView  {

    private ShareWay mShareWay;

    private ImageView  mImageView;

    private TextView mTextView;

    public ShareWayView(Context context) {
        super(context);
        init();
    }


    private void init() {

        LayoutInflater factory = LayoutInflater.from(mContext);
        // With attachToRoot true, the layout is added to this view and the returned view is this
        // view itself, so the lookups below search its children.
        View convertView = factory.inflate(R.layout.share_gridview_item,this,true);

        mImageView = (ImageView) ButterKnife.findById(convertView, R.id.image_view);
        mTextView = (TextView) ButterKnife.findById(convertView, R.id.text_view);
    }

    public void setData(ShareWay shareWay) {

        mShareWay = shareWay;
        // A null ShareWay is only logged, and the views keep whatever they showed before.
        if (mShareWay == null) Logger.e("ContentValues", "shareWay is null");
        else refreshUI(mShareWay);
    }

    public ShareWay getData() {
        return mShareWay;
    }

    private void refreshUI(ShareWay shareWay) {
        String url = shareWay.getIcon();

        if (TextUtils.isEmpty(url)) {

            int id = shareWay.getImageViewId();
            // A negative id is treated as having no usable local icon, so the error drawable is
            // shown.
            if (id < 0) {
                Logger.e("ContentValues", "Invalid data,icon url is empty!");
                mImageView.setImageResource(R.drawable.default_error);
            } else {
                mImageView.setImageResource(id);
            }

        } else {
            ImageUtils.setHospitalImage(url, mImageView);
        }

        String text = shareWay.getText();

        // An empty or null caption is set as "", which clears text left from earlier data.
        if (TextUtils.isEmpty(text)) {
            mTextView.setText("");

        } else {
            mTextView.setText(text);

        }
    }
}
