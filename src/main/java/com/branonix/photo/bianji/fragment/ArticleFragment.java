/*
 * Shows a vertical list of articles below a feed ad, plus two action buttons, and holds every tap
 * until postInit runs. A list tap stores the item in selectedModel and a button tap stores the
 * view id in pendingAction; both then call checkPermissions. runPendingAction, posted from
 * postInit onto flFeed, acts on whichever is set and then resets both. The second button opens the
 * image picker registered in onAttach, and its result flows through onPickResult into
 * RecognitionActivity.
 */
package com.branonix.photo.bianji.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrivel.pickmedialib.PickMediaContract;
import com.melrivel.pickmedialib.PickMediaRequest;
import com.melrivel.pickmedialib.PickMediaResult;
import com.branonix.photo.bianji.activity.DetailActivity;
import com.branonix.photo.bianji.activity.PhotographActivity;
import com.branonix.photo.bianji.activity.RecognitionActivity;
import com.branonix.photo.bianji.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branonix.photo.bianji.adapter.ArticleAdapter;
import com.branonix.photo.bianji.entity.ArticleModel;

import com.branonix.photo.bianji.R;

public class ArticleFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    /**
     * Registered in onAttach, so it already exists by the time runPendingAction calls launch on
     * it.
     */
    private ActivityResultLauncher<PickMediaRequest> launcher;
    private ArticleAdapter adapter;
    private ArticleModel selectedModel;
    /**
     * -1 means nothing is pending; otherwise it holds R.id.qib1 or R.id.qib2 as set by onClick.
     */
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    protected void initViews() {
        loadFeedAd(flFeed);

        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ArticleAdapter(ArticleModel.getData());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(baseAdapter, view, position));
    }

    @Override
    protected void postInit() {
        flFeed.post(this::runPendingAction);
    }

    /**
     * A stored item wins over a stored button. If an item and a button were both tapped before
     * this runs, only the detail screen opens. Both fields are cleared either way, so the next
     * postInit starts from nothing.
     */
    private void runPendingAction() {
        if (selectedModel != null) {
            DetailActivity.start(context, selectedModel);
        } else if (pendingAction != -1) {
            switch (pendingAction) {
                case R.id.qib1:
                    startActivity(new Intent(context, PhotographActivity.class));
                    break;
                case R.id.qib2:
                    PickMediaRequest request = new PickMediaRequest();
                    request.setImageOnly();
                    launcher.launch(request);
                    break;
            }
        }
        selectedModel = null;
        pendingAction = -1;
    }

    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        selectedModel = adapter.getItem(position);
        checkPermissions();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Activity-result launchers must be registered before the fragment is started, which is
        // why this happens at attach time rather than on a tap.
        launcher = registerForActivityResult(new PickMediaContract(), this::onPickResult);
    }

    private void onPickResult(PickMediaResult result) {
        if (result.isSuccess()) {
            // Only the first picked entry's path is passed on; any further entries in the result
            // are ignored.
            RecognitionActivity.Companion.start(context, result.getResultData().get(0).getPath());
        }
    }

    @OnClick({R.id.qib1, R.id.qib2})
    public void onClick(View view) {
        pendingAction = view.getId();
        checkPermissions();
    }
}
