/*
 * Holds view ids as plain int constants, each copied from the R.id entry of the same name, so
 * screens that look views up by hand can refer to them from one class.
 */
package com.branonix.photo.bianji;

import jzfd.rvrqwta.cubcnto.R;

/**
 * The view ids that screens look up by hand (findViewById with a cache) rather than bind.
 */
public final class ViewIds {
    /**
     * Each field is read from R.id when this class is first loaded, so a renamed or deleted id in
     * the layouts breaks the build here as well as at the screens that use it.
     */
    public static final int ad_container1 = R.id.ad_container1;
    public static final int ad_container2 = R.id.ad_container2;
    /**
     * The order is alphabetical with upper case before lower case, which keeps a new id easy to
     * place and a duplicate easy to spot.
     */
    public static final int autoFitTextureView = R.id.autoFitTextureView;
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int btnCopy = R.id.btnCopy;
    public static final int btnExport = R.id.btnExport;
    public static final int camera_focus_view = R.id.camera_focus_view;
    public static final int emptyView = R.id.emptyView;
    public static final int etContent = R.id.etContent;
    public static final int fl_ad_frame = R.id.fl_ad_frame;
    public static final int fl_camera_index = R.id.fl_camera_index;
    public static final int ib_switch = R.id.ib_switch;
    public static final int ib_takepic = R.id.ib_takepic;
    public static final int img_picture = R.id.img_picture;
    public static final int ivForeground = R.id.ivForeground;
    public static final int ivImage = R.id.ivImage;
    public static final int ivNationalEmblem = R.id.ivNationalEmblem;
    public static final int ivPhotoPreview = R.id.ivPhotoPreview;
    public static final int ivPicture = R.id.ivPicture;
    public static final int ivPortrait = R.id.ivPortrait;
    public static final int ivProofread = R.id.ivProofread;
    public static final int iv_gallery = R.id.iv_gallery;
    public static final int qibBack = R.id.qibBack;
    public static final int qibTakePhoto = R.id.qibTakePhoto;
    public static final int qtb_photograph = R.id.qtb_photograph;
    /**
     * The three rb_type ids are separate buttons that share one radio group, rg_photograph, so
     * only one of them can be checked at a time.
     */
    public static final int rb_type1 = R.id.rb_type1;
    public static final int rb_type2 = R.id.rb_type2;
    public static final int rb_type3 = R.id.rb_type3;
    public static final int recycler_recognition = R.id.recycler_recognition;
    public static final int rg_photograph = R.id.rg_photograph;
    public static final int rvTab = R.id.rvTab;
    public static final int texture_view = R.id.texture_view;
    /**
     * topBar and top_bar are two different ids, as are bannerView and bannerView2. A screen must
     * use the one its own layout declares.
     */
    public static final int topBar = R.id.topBar;
    public static final int top_bar = R.id.top_bar;
    public static final int tvTips = R.id.tvTips;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_permission = R.id.tv_permission;
    public static final int viewImage = R.id.viewImage;

    /**
     * The private constructor stops anyone making an instance, since the class only groups
     * constants.
     */
    private ViewIds() {
    }
}
