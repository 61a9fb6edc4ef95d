/*
 * Shows a feed ad and two scan buttons. A tap stores mode 0 or 1 and calls checkPermissions.
 * runPendingAction, posted from postInit onto flFeed, then starts OcrPhotographActivity with that
 * mode and resets it to -1.
 */
package com.branonix.photo.bianji.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.branonix.photo.bianji.activity.OcrPhotographActivity;
import com.branonix.photo.bianji.base.BaseFragment;

import com.branonix.photo.bianji.R;

public class ScanFragment extends BaseFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    private int pendingType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan;
    }

    @Override
    protected void initViews() {
        loadFeedAd(flFeed);
    }

    @Override
    protected void postInit() {
        flFeed.post(this::runPendingAction);
    }

    private void runPendingAction() {
        if (pendingType != -1) {
            OcrPhotographActivity.Companion.start(getContext(), pendingType);
        }
        pendingType = -1;
    }

    @OnClick({R.id.qib1, R.id.qib2})
    public void onClick(View view) {
        // qib1 maps to 0 and qib2 to 1. That numbering starts at 0, unlike AskFragment's 1, 2 and
        // 3.
        switch (view.getId()) {
            case R.id.qib1:
                pendingType = 0;
                break;
            case R.id.qib2:
                pendingType = 1;
                break;
        }
        checkPermissions();
    }
}
