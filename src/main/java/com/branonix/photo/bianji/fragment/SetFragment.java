/*
 * Runs the settings screen, where five entries all route through viewClick. Three of them open the
 * feedback, about or ad-personalization screens by Intent; one shows the privacy page through
 * PrivacyActivity.start; one shares a promotional text via shareText. Layout and view ids come
 * from the fully qualified com.branonix.photo.bianji.R, while the app name string comes from the
 * imported R.
 */
package com.branonix.photo.bianji.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.branonix.photo.bianji.activity.AboutActivity;
import com.branonix.photo.bianji.activity.FeedbackActivity;
import com.branonix.photo.bianji.activity.PrivacyActivity;
import com.branonix.photo.bianji.activity.SetPersonalizedActivity;
import com.branonix.photo.bianji.base.BaseFragment;

import jzfd.rvrqwta.cubcnto.R;

public class SetFragment extends BaseFragment{

    @BindView(com.branonix.photo.bianji.R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Sends plain text through a system chooser titled with the app name. FLAG_ACTIVITY_NEW_TASK
     * lets this start from a context that is not an Activity.
     */
    public static void shareText(Context context, String text) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.setType("text/plain");
        share_intent.putExtra(Intent.EXTRA_TEXT, text);
        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(share_intent, context.getString(R.string.app_name)));
    }

    @Override
    protected int getLayoutId() {
        return com.branonix.photo.bianji.R.layout.fragment_set;
    }

    @Override
    protected void initViews() {

    }

    @OnClick({com.branonix.photo.bianji.R.id.qib_feedback, com.branonix.photo.bianji.R.id.qib_about,
            com.branonix.photo.bianji.R.id.qib_share, com.branonix.photo.bianji.R.id.qib_ad_set,
            com.branonix.photo.bianji.R.id.qib_private})
    public void viewClick(View view) {
        Intent intent;
        // Cases that build an Intent break to the shared startActivity at the end. Share and
        // privacy launch on their own and return early. The default return keeps intent definitely
        // assigned before it is used.
        switch (view.getId()) {
            case com.branonix.photo.bianji.R.id.qib_feedback:
                intent = new Intent(activity, FeedbackActivity.class);
                break;
            case com.branonix.photo.bianji.R.id.qib_about:
                intent = new Intent(activity, AboutActivity.class);
                break;
            case com.branonix.photo.bianji.R.id.qib_share:
                // The message is fixed Chinese text with the app name inserted in the middle.
                String shareText = "这么有趣的APP,赶快搜索"+activity.getString(R.string.app_name)+"来下载体验下吧!";
                shareText(activity,shareText);
                return;
            case com.branonix.photo.bianji.R.id.qib_ad_set:
                intent=new Intent(activity,SetPersonalizedActivity.class);
                break;
            case com.branonix.photo.bianji.R.id.qib_private:
                PrivacyActivity.start(activity, 0);
                return;
            default:
                return;
        }
        startActivity(intent);
    }
}
