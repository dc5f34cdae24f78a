/*
 * Maps this package's layout resource ids to their data-binding classes, and maps root-view tags
 * back to layout ids. getDataBinder turns an R.layout id into a local id from 1 to 259 through
 * INTERNAL_LAYOUT_ID_LOOKUP, requires a tag on the root view, and picks one of six private factory
 * methods from the local id's block of 50. Each factory accepts exactly one tag string per layout,
 * builds that layout's binding, and throws for any other tag. getLayoutId goes the other way, from
 * a tag string to an R.layout id, through the LayoutTagHolder map, which is built on first use.
 * collectDependencies names three other mappers, and the lookup tables are static and filled once.
 */
package com.lorvirel.appstore;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.databinding.ActionButtonsBinding;
import com.lorvirel.appstore.databinding.ActivityDownloadBinding;
import com.lorvirel.appstore.databinding.AdBinding;
import com.lorvirel.appstore.databinding.AdContainerBinding;
import com.lorvirel.appstore.databinding.AdDownloadBinding;
import com.lorvirel.appstore.databinding.AdItemBinding;
import com.lorvirel.appstore.databinding.AdItemBinding2;
import com.lorvirel.appstore.databinding.AdItemBinding3;
import com.lorvirel.appstore.databinding.AdItemBinding5;
import com.lorvirel.appstore.databinding.AdTaskBinding2;
import com.lorvirel.appstore.databinding.AdTaskBinding6;
import com.lorvirel.appstore.databinding.AdTaskCompactBinding;
import com.lorvirel.appstore.databinding.AdTaskContentBinding;
import com.lorvirel.appstore.databinding.AdTaskItemBinding;
import com.lorvirel.appstore.databinding.AdTaskItemBinding2;
import com.lorvirel.appstore.databinding.AdTaskSlotBinding;
import com.lorvirel.appstore.databinding.AdVideoBinding;
import com.lorvirel.appstore.databinding.AppActionBinding2;
import com.lorvirel.appstore.databinding.AppBannerBinding;
import com.lorvirel.appstore.databinding.AppButtonsBindingImpl;
import com.lorvirel.appstore.databinding.AppCategoryBinding2;
import com.lorvirel.appstore.databinding.AppDetailBinding2;
import com.lorvirel.appstore.databinding.AppDetailBinding3;
import com.lorvirel.appstore.databinding.AppDetailBinding5;
import com.lorvirel.appstore.databinding.AppDetailBinding9;
import com.lorvirel.appstore.databinding.AppDetailHeaderBinding;
import com.lorvirel.appstore.databinding.AppDownloadBinding;
import com.lorvirel.appstore.databinding.AppDownloadBinding2;
import com.lorvirel.appstore.databinding.AppEnvBinding;
import com.lorvirel.appstore.databinding.AppInfoBinding2;
import com.lorvirel.appstore.databinding.AppInfoBinding3;
import com.lorvirel.appstore.databinding.AppItemBinding11;
import com.lorvirel.appstore.databinding.AppItemBinding14;
import com.lorvirel.appstore.databinding.AppItemBinding3;
import com.lorvirel.appstore.databinding.AppItemBinding5;
import com.lorvirel.appstore.databinding.AppItemBinding7;
import com.lorvirel.appstore.databinding.AppItemBinding9;
import com.lorvirel.appstore.databinding.AppItemViewBinding;
import com.lorvirel.appstore.databinding.AssetBinding;
import com.lorvirel.appstore.databinding.AssetVideoBinding;
import com.lorvirel.appstore.databinding.AuthorizeBinding2;
import com.lorvirel.appstore.databinding.ButtonGridBinding2;
import com.lorvirel.appstore.databinding.ButtonPairBindingImpl;
import com.lorvirel.appstore.databinding.ButtonPanelBinding;
import com.lorvirel.appstore.databinding.ButtonPanelBinding2;
import com.lorvirel.appstore.databinding.ButtonRowBinding;
import com.lorvirel.appstore.databinding.CardItemBinding;
import com.lorvirel.appstore.databinding.CardItemBinding2;
import com.lorvirel.appstore.databinding.CategoryBinding;
import com.lorvirel.appstore.databinding.CategoryGridBinding;
import com.lorvirel.appstore.databinding.CategoryItemBinding2;
import com.lorvirel.appstore.databinding.CategoryItemBinding4;
import com.lorvirel.appstore.databinding.CategoryItemBinding6;
import com.lorvirel.appstore.databinding.CategoryItemBinding8;
import com.lorvirel.appstore.databinding.CategoryListBinding;
import com.lorvirel.appstore.databinding.CategoryMenuBinding;
import com.lorvirel.appstore.databinding.CategoryMenuBinding3;
import com.lorvirel.appstore.databinding.CategoryPanelBinding;
import com.lorvirel.appstore.databinding.CertificateItemBinding2;
import com.lorvirel.appstore.databinding.ClearLayerBinding2;
import com.lorvirel.appstore.databinding.CommodityActivityBinding;
import com.lorvirel.appstore.databinding.CommunityAssetBinding;
import com.lorvirel.appstore.databinding.CommunityAssetItemBinding;
import com.lorvirel.appstore.databinding.ComponentGroupBindingImpl;
import com.lorvirel.appstore.databinding.ComponentListBinding;
import com.lorvirel.appstore.databinding.ComponentListBinding3;
import com.lorvirel.appstore.databinding.ComponentListBinding5;
import com.lorvirel.appstore.databinding.ConstraintTextBinding;
import com.lorvirel.appstore.databinding.ConsumerAuthBinding2;
import com.lorvirel.appstore.databinding.ConsumerAuthBinding3;
import com.lorvirel.appstore.databinding.ConsumerBinding;
import com.lorvirel.appstore.databinding.ConsumerLoginBinding;
import com.lorvirel.appstore.databinding.ContainerBindingImpl;
import com.lorvirel.appstore.databinding.CreditActiveBinding2;
import com.lorvirel.appstore.databinding.CreditAppBinding2;
import com.lorvirel.appstore.databinding.CreditAppItemBinding;
import com.lorvirel.appstore.databinding.CreditCommodityBindingImpl;
import com.lorvirel.appstore.databinding.CreditConfigBinding2;
import com.lorvirel.appstore.databinding.CreditCouponBinding2;
import com.lorvirel.appstore.databinding.CreditDetailActivityBinding;
import com.lorvirel.appstore.databinding.CreditDetailBinding2;
import com.lorvirel.appstore.databinding.CreditDrawBinding2;
import com.lorvirel.appstore.databinding.CreditDrawBinding3;
import com.lorvirel.appstore.databinding.CreditGoodsBinding2;
import com.lorvirel.appstore.databinding.CreditItemBinding;
import com.lorvirel.appstore.databinding.CreditListBinding;
import com.lorvirel.appstore.databinding.CreditOrderBinding2;
import com.lorvirel.appstore.databinding.CreditRecordBinding2;
import com.lorvirel.appstore.databinding.CreditRecordBindingImpl;
import com.lorvirel.appstore.databinding.DataItemBinding;
import com.lorvirel.appstore.databinding.DescriptionBinding;
import com.lorvirel.appstore.databinding.DescriptionTextBinding;
import com.lorvirel.appstore.databinding.DetailBindingImpl;
import com.lorvirel.appstore.databinding.DetailContentItemBinding;
import com.lorvirel.appstore.databinding.DetailDescriptionBinding2;
import com.lorvirel.appstore.databinding.DetailDescriptionBinding4;
import com.lorvirel.appstore.databinding.DetailDescriptionBinding6;
import com.lorvirel.appstore.databinding.DetailDescriptionBinding8;
import com.lorvirel.appstore.databinding.DetailFragmentBinding;
import com.lorvirel.appstore.databinding.DetailInfoBinding;
import com.lorvirel.appstore.databinding.DetailMenuBinding2;
import com.lorvirel.appstore.databinding.DetailPageBinding;
import com.lorvirel.appstore.databinding.DetailPageBinding2;
import com.lorvirel.appstore.databinding.DetailPageBinding3;
import com.lorvirel.appstore.databinding.DetailPosterBinding;
import com.lorvirel.appstore.databinding.DetailRecommendItemBinding;
import com.lorvirel.appstore.databinding.DeviceBinding;
import com.lorvirel.appstore.databinding.DeviceListBinding;
import com.lorvirel.appstore.databinding.DownloadBinding;
import com.lorvirel.appstore.databinding.DownloadItemBinding;
import com.lorvirel.appstore.databinding.DownloadItemBinding2;
import com.lorvirel.appstore.databinding.DownloadItemBindingImpl;
import com.lorvirel.appstore.databinding.DownloadPageBinding;
import com.lorvirel.appstore.databinding.EnvDevBinding3;
import com.lorvirel.appstore.databinding.EnvDevItemBinding;
import com.lorvirel.appstore.databinding.EnvServiceBinding2;
import com.lorvirel.appstore.databinding.FiveTextBinding;
import com.lorvirel.appstore.databinding.FocusButtonBarBinding;
import com.lorvirel.appstore.databinding.FocusButtonBinding2;
import com.lorvirel.appstore.databinding.FocusButtonBinding4;
import com.lorvirel.appstore.databinding.FocusButtonBinding7;
import com.lorvirel.appstore.databinding.FocusButtonBinding8;
import com.lorvirel.appstore.databinding.FocusButtonBindingImpl;
import com.lorvirel.appstore.databinding.FocusButtonPairBinding2;
import com.lorvirel.appstore.databinding.FocusButtonsBinding2;
import com.lorvirel.appstore.databinding.FocusFrameBinding2;
import com.lorvirel.appstore.databinding.FourIconBinding;
import com.lorvirel.appstore.databinding.FrameBinding2;
import com.lorvirel.appstore.databinding.FrameBinding3;
import com.lorvirel.appstore.databinding.GridBinding3;
import com.lorvirel.appstore.databinding.GridListBinding;
import com.lorvirel.appstore.databinding.GridListBinding2;
import com.lorvirel.appstore.databinding.GridLoadMoreBinding;
import com.lorvirel.appstore.databinding.GridPageBinding2;
import com.lorvirel.appstore.databinding.GridPageBinding4;
import com.lorvirel.appstore.databinding.GridPageBinding5;
import com.lorvirel.appstore.databinding.HeaderDetailBinding;
import com.lorvirel.appstore.databinding.HomeMenuBinding;
import com.lorvirel.appstore.databinding.HomeTabBinding;
import com.lorvirel.appstore.databinding.HorizontalGridBinding;
import com.lorvirel.appstore.databinding.HorizontalGridItemBinding;
import com.lorvirel.appstore.databinding.HtmlTextBinding;
import com.lorvirel.appstore.databinding.HtmlTextBinding2;
import com.lorvirel.appstore.databinding.ImageBannerBinding;
import com.lorvirel.appstore.databinding.ImageBinding2;
import com.lorvirel.appstore.databinding.ImageButtonBinding;
import com.lorvirel.appstore.databinding.ImageCardBinding;
import com.lorvirel.appstore.databinding.ImageGridItemBinding;
import com.lorvirel.appstore.databinding.ImageLayoutBinding;
import com.lorvirel.appstore.databinding.ImageLayoutBinding2;
import com.lorvirel.appstore.databinding.ImageListBinding;
import com.lorvirel.appstore.databinding.ImageTextItemBinding;
import com.lorvirel.appstore.databinding.ItemAppBinding;
import com.lorvirel.appstore.databinding.ItemDetailBinding;
import com.lorvirel.appstore.databinding.ItemFocusBinding;
import com.lorvirel.appstore.databinding.ItemProgressBinding;
import com.lorvirel.appstore.databinding.ItemTabGridBinding;
import com.lorvirel.appstore.databinding.ItemTextBinding;
import com.lorvirel.appstore.databinding.LinearIconBindingImpl;
import com.lorvirel.appstore.databinding.LinearTextBinding;
import com.lorvirel.appstore.databinding.ListItemGridBindingImpl;
import com.lorvirel.appstore.databinding.ListPageBinding2;
import com.lorvirel.appstore.databinding.ListPageBinding3;
import com.lorvirel.appstore.databinding.LoadMoreGridBinding3;
import com.lorvirel.appstore.databinding.LoadMoreGridBinding4;
import com.lorvirel.appstore.databinding.LoadMoreGridBinding5;
import com.lorvirel.appstore.databinding.LoadMoreGridBinding7;
import com.lorvirel.appstore.databinding.LoadingGridBinding;
import com.lorvirel.appstore.databinding.LongVideoAppBinding2;
import com.lorvirel.appstore.databinding.MessageBinding;
import com.lorvirel.appstore.databinding.MessageBinding2;
import com.lorvirel.appstore.databinding.MessageItemBinding2;
import com.lorvirel.appstore.databinding.MessageItemBinding4;
import com.lorvirel.appstore.databinding.MouseScrollBinding;
import com.lorvirel.appstore.databinding.PayOrderBinding2;
import com.lorvirel.appstore.databinding.PersonalBannerBinding2;
import com.lorvirel.appstore.databinding.PersonalFunctionBinding2;
import com.lorvirel.appstore.databinding.PersonalRmdItemBinding;
import com.lorvirel.appstore.databinding.PlateDataBinding;
import com.lorvirel.appstore.databinding.PlateDetailBinding2;
import com.lorvirel.appstore.databinding.PlateDetailBinding4;
import com.lorvirel.appstore.databinding.PlateDetailBinding5Impl;
import com.lorvirel.appstore.databinding.PlateDetailBinding7;
import com.lorvirel.appstore.databinding.PlateDetailBinding8;
import com.lorvirel.appstore.databinding.PlateItemBinding3;
import com.lorvirel.appstore.databinding.PlatePlayerBinding;
import com.lorvirel.appstore.databinding.PlatePlayerBindingImpl;
import com.lorvirel.appstore.databinding.PlateSearchBinding2;
import com.lorvirel.appstore.databinding.PlateTitleBinding2;
import com.lorvirel.appstore.databinding.PlateVideoBinding;
import com.lorvirel.appstore.databinding.PlayerCardBinding;
import com.lorvirel.appstore.databinding.PlayerItemBinding;
import com.lorvirel.appstore.databinding.PlayerViewBindingImpl;
import com.lorvirel.appstore.databinding.ProgressBindingImpl;
import com.lorvirel.appstore.databinding.ProgressButtonBinding;
import com.lorvirel.appstore.databinding.ProgressButtonBinding2;
import com.lorvirel.appstore.databinding.ProgressCardBinding;
import com.lorvirel.appstore.databinding.ProgressCardBinding2;
import com.lorvirel.appstore.databinding.ProgressInfoBinding;
import com.lorvirel.appstore.databinding.RankAppBinding;
import com.lorvirel.appstore.databinding.RankAppBinding3;
import com.lorvirel.appstore.databinding.RankGridBinding2;
import com.lorvirel.appstore.databinding.RankItemBinding3;
import com.lorvirel.appstore.databinding.RankItemBinding5;
import com.lorvirel.appstore.databinding.RecommendPosterBinding;
import com.lorvirel.appstore.databinding.RecommendUninstallBinding;
import com.lorvirel.appstore.databinding.RoundCardBinding2;
import com.lorvirel.appstore.databinding.RoundCardBinding;
import com.lorvirel.appstore.databinding.RoundItemBinding;
import com.lorvirel.appstore.databinding.RoundItemBinding2;
import com.lorvirel.appstore.databinding.RoundedTextBinding;
import com.lorvirel.appstore.databinding.SaleCommodityBinding2;
import com.lorvirel.appstore.databinding.SaleCommodityDetailBinding;
import com.lorvirel.appstore.databinding.ScrollPanelBinding;
import com.lorvirel.appstore.databinding.ScrollPanelBinding2;
import com.lorvirel.appstore.databinding.ScrollSpanBinding2;
import com.lorvirel.appstore.databinding.SearchBinding;
import com.lorvirel.appstore.databinding.SearchHotKeyBinding2;
import com.lorvirel.appstore.databinding.SearchKeyItemBinding;
import com.lorvirel.appstore.databinding.SearchPageBinding2;
import com.lorvirel.appstore.databinding.SettingsItemBinding;
import com.lorvirel.appstore.databinding.SharedPlayerBindingImpl;
import com.lorvirel.appstore.databinding.ShortVideoItemBinding;
import com.lorvirel.appstore.databinding.SimpleContainerBinding;
import com.lorvirel.appstore.databinding.SimpleFrameBinding;
import com.lorvirel.appstore.databinding.SimpleTextBinding;
import com.lorvirel.appstore.databinding.SimpleTextBinding2;
import com.lorvirel.appstore.databinding.SpanGridBinding;
import com.lorvirel.appstore.databinding.StubContainerBinding;
import com.lorvirel.appstore.databinding.SubscribeItemBinding2;
import com.lorvirel.appstore.databinding.SubscriptBinding2;
import com.lorvirel.appstore.databinding.SwitchSettingsBindingImpl;
import com.lorvirel.appstore.databinding.TabGridBinding3;
import com.lorvirel.appstore.databinding.TabVerticalGridBinding;
import com.lorvirel.appstore.databinding.TextGridBinding2;
import com.lorvirel.appstore.databinding.TitleBinding;
import com.lorvirel.appstore.databinding.TitleButtonBinding;
import com.lorvirel.appstore.databinding.TitleTextBinding2;
import com.lorvirel.appstore.databinding.TopicBinding3;
import com.lorvirel.appstore.databinding.TopicBinding5;
import com.lorvirel.appstore.databinding.TopicItemBinding;
import com.lorvirel.appstore.databinding.TopicItemBinding2;
import com.lorvirel.appstore.databinding.TopicItemBinding4;
import com.lorvirel.appstore.databinding.TopicItemViewBinding;
import com.lorvirel.appstore.databinding.TopicListBinding;
import com.lorvirel.appstore.databinding.TopicListBinding2;
import com.lorvirel.appstore.databinding.TopicListBinding3;
import com.lorvirel.appstore.databinding.TopicSceneBinding;
import com.lorvirel.appstore.databinding.UninstallAppBinding;
import com.lorvirel.appstore.databinding.UninstallAppItemBinding3;
import com.lorvirel.appstore.databinding.UserProfileBinding2;
import com.lorvirel.appstore.databinding.UserProfileBinding4;
import com.lorvirel.appstore.databinding.VerticalGridBinding;
import com.lorvirel.appstore.databinding.VerticalGridBinding2;
import com.lorvirel.appstore.databinding.VideoAssetBinding;
import com.lorvirel.appstore.databinding.VideoPlayerBinding;
import com.lorvirel.appstore.databinding.VideoPlayerBinding2;
import com.lorvirel.appstore.databinding.VideoPlayerBinding3;
import com.lorvirel.appstore.databinding.WrapLayoutItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, so every instance shares the same static tables. The LAYOUT_ constants,
 * INTERNAL_LAYOUT_ID_LOOKUP, the factory switch cases and LayoutTagHolder.layoutIds must change
 * together. A layout missing from the lookup is never bound here, a constant without a case falls
 * through to null, and a tag key that differs from its case string makes getLayoutId and
 * getDataBinder disagree.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 so that 0, SparseIntArray's value for a missing key, never names a layout
   * here. Id 1: (1-1)/50 = 0, so createActivityBinding builds CategoryMenuBinding when the root
   * tag is "layout/activity_app_list_0".
   */
  private static final int LAYOUT_ACTIVITYAPPLIST = 1;

  /**
   * Id 2: (2-1)/50 = 0, so createActivityBinding builds ListPageBinding2 when the root tag is
   * "layout/activity_app_manager_0".
   */
  private static final int LAYOUT_ACTIVITYAPPMANAGER = 2;

  /**
   * Id 3: (3-1)/50 = 0, so createActivityBinding builds CategoryListBinding when the root tag is
   * "layout/activity_app_uninstall_0".
   */
  private static final int LAYOUT_ACTIVITYAPPUNINSTALL = 3;

  /**
   * Id 4: (4-1)/50 = 0, so createActivityBinding builds MouseScrollBinding when the root tag is
   * "layout/activity_auth_permission_0".
   */
  private static final int LAYOUT_ACTIVITYAUTHPERMISSION = 4;

  /**
   * Id 5: (5-1)/50 = 0, so createActivityBinding builds AuthorizeBinding2 when the root tag is
   * "layout/activity_authorize_manager_0".
   */
  private static final int LAYOUT_ACTIVITYAUTHORIZEMANAGER = 5;

  /**
   * Id 6: (6-1)/50 = 0, so createActivityBinding builds ConsumerAuthBinding3 when the root tag is
   * "layout/activity_authorize_relieve_0".
   */
  private static final int LAYOUT_ACTIVITYAUTHORIZERELIEVE = 6;

  /**
   * Id 7: (7-1)/50 = 0, so createActivityBinding builds AppDownloadBinding when the root tag is
   * "layout/activity_bridge_app_0".
   */
  private static final int LAYOUT_ACTIVITYBRIDGEAPP = 7;

  /**
   * Id 8: (8-1)/50 = 0, so createActivityBinding builds AdItemBinding3 when the root tag is
   * "layout/activity_bridge_iot_0".
   */
  private static final int LAYOUT_ACTIVITYBRIDGEIOT = 8;

  /**
   * Id 9: (9-1)/50 = 0, so createActivityBinding builds VideoPlayerBinding3 when the root tag is
   * "layout/activity_bridge_video_0".
   */
  private static final int LAYOUT_ACTIVITYBRIDGEVIDEO = 9;

  /**
   * Id 10: (10-1)/50 = 0, so createActivityBinding builds CommodityActivityBinding when the root
   * tag is "layout/activity_commodity_0".
   */
  private static final int LAYOUT_ACTIVITYCOMMODITY = 10;

  /**
   * Id 11: (11-1)/50 = 0, so createActivityBinding builds ItemTabGridBinding when the root tag is
   * "layout/activity_community_0".
   */
  private static final int LAYOUT_ACTIVITYCOMMUNITY = 11;

  /**
   * Id 12: (12-1)/50 = 0, so createActivityBinding builds ConsumerBinding when the root tag is
   * "layout/activity_consumer_0".
   */
  private static final int LAYOUT_ACTIVITYCONSUMER = 12;

  /**
   * Id 13: (13-1)/50 = 0, so createActivityBinding builds ConsumerLoginBinding when the root tag
   * is "layout/activity_consumer_login_0".
   */
  private static final int LAYOUT_ACTIVITYCONSUMERLOGIN = 13;

  /**
   * Id 14: (14-1)/50 = 0, so createActivityBinding builds ComponentGroupBindingImpl when the root
   * tag is "layout/activity_credit_0".
   */
  private static final int LAYOUT_ACTIVITYCREDIT = 14;

  /**
   * Id 15: (15-1)/50 = 0, so createActivityBinding builds CreditActiveBinding2 when the root tag
   * is "layout/activity_credit_active_0".
   */
  private static final int LAYOUT_ACTIVITYCREDITACTIVE = 15;

  /**
   * Id 16: (16-1)/50 = 0, so createActivityBinding builds CreditAppBinding2 when the root tag is
   * "layout/activity_credit_app_0".
   */
  private static final int LAYOUT_ACTIVITYCREDITAPP = 16;

  /**
   * Id 17: (17-1)/50 = 0, so createActivityBinding builds CreditCommodityBindingImpl when the root
   * tag is "layout/activity_credit_commodity_0".
   */
  private static final int LAYOUT_ACTIVITYCREDITCOMMODITY = 17;

  /**
   * Id 18: (18-1)/50 = 0, so createActivityBinding builds GridPageBinding2 when the root tag is
   * "layout/activity_credit_coupon_0".
   */
  private static final int LAYOUT_ACTIVITYCREDITCOUPON = 18;

  /**
   * Id 19: (19-1)/50 = 0, so createActivityBinding builds CreditDetailActivityBinding when the
   * root tag is "layout/activity_credit_detail_0".
   */
  private static final int LAYOUT_ACTIVITYCREDITDETAIL = 19;

  /**
   * Id 20: (20-1)/50 = 0, so createActivityBinding builds CreditListBinding when the root tag is
   * "layout/activity_credit_property_0".
   */
  private static final int LAYOUT_ACTIVITYCREDITPROPERTY = 20;

  /**
   * Id 21: (21-1)/50 = 0, so createActivityBinding builds CreditRecordBindingImpl when the root
   * tag is "layout/activity_credit_record_0".
   */
  private static final int LAYOUT_ACTIVITYCREDITRECORD = 21;

  /**
   * Id 22: (22-1)/50 = 0, so createActivityBinding builds FrameBinding3 when the root tag is
   * "layout/activity_detail_0".
   */
  private static final int LAYOUT_ACTIVITYDETAIL = 22;

  /**
   * Id 23: (23-1)/50 = 0, so createActivityBinding builds CategoryGridBinding when the root tag is
   * "layout/activity_device_info_0".
   */
  private static final int LAYOUT_ACTIVITYDEVICEINFO = 23;

  /**
   * Id 24: (24-1)/50 = 0, so createActivityBinding builds ActivityDownloadBinding when the root
   * tag is "layout/activity_download_0".
   */
  private static final int LAYOUT_ACTIVITYDOWNLOAD = 24;

  /**
   * Id 25: (25-1)/50 = 0, so createActivityBinding builds AppEnvBinding when the root tag is
   * "layout/activity_env_0".
   */
  private static final int LAYOUT_ACTIVITYENV = 25;

  /**
   * Id 26 is paired with R.layout.activity_dradelor_app, and both the case and the tag map use
   * that layout name, not this constant's name. (26-1)/50 = 0, so createActivityBinding builds
   * ProgressButtonBinding2 for tag "layout/activity_dradelor_app_0".
   */
  private static final int LAYOUT_ACTIVITYESKITAPP = 26;

  /**
   * Id 27: (27-1)/50 = 0, so createActivityBinding builds HomeTabBinding when the root tag is
   * "layout/activity_home_0".
   */
  private static final int LAYOUT_ACTIVITYHOME = 27;

  /**
   * Id 28: (28-1)/50 = 0, so createActivityBinding builds CategoryPanelBinding when the root tag
   * is "layout/activity_installation_0".
   */
  private static final int LAYOUT_ACTIVITYINSTALLATION = 28;

  /**
   * Id 29: (29-1)/50 = 0, so createActivityBinding builds ListItemGridBindingImpl when the root
   * tag is "layout/activity_message_box_0".
   */
  private static final int LAYOUT_ACTIVITYMESSAGEBOX = 29;

  /**
   * Id 30: (30-1)/50 = 0, so createActivityBinding builds SwitchSettingsBindingImpl when the root
   * tag is "layout/activity_message_setting_0".
   */
  private static final int LAYOUT_ACTIVITYMESSAGESETTING = 30;

  /**
   * Id 31: (31-1)/50 = 0, so createActivityBinding builds AppActionBinding2 when the root tag is
   * "layout/activity_package_uninstall_0".
   */
  private static final int LAYOUT_ACTIVITYPACKAGEUNINSTALL = 31;

  /**
   * Id 32: (32-1)/50 = 0, so createActivityBinding builds ImageBannerBinding when the root tag is
   * "layout/activity_pay_0".
   */
  private static final int LAYOUT_ACTIVITYPAY = 32;

  /**
   * Id 33: (33-1)/50 = 0, so createActivityBinding builds LoadMoreGridBinding3 when the root tag
   * is "layout/activity_payorder_0".
   */
  private static final int LAYOUT_ACTIVITYPAYORDER = 33;

  /**
   * Id 34: (34-1)/50 = 0, so createActivityBinding builds ButtonPairBindingImpl when the root tag
   * is "layout/activity_paysetting_0".
   */
  private static final int LAYOUT_ACTIVITYPAYSETTING = 34;

  /**
   * Id 35: (35-1)/50 = 0, so createActivityBinding builds TextGridBinding2 when the root tag is
   * "layout/activity_rank_list_0".
   */
  private static final int LAYOUT_ACTIVITYRANKLIST = 35;

  /**
   * Id 36: (36-1)/50 = 0, so createActivityBinding builds RecommendUninstallBinding when the root
   * tag is "layout/activity_recommend_uninstall_0".
   */
  private static final int LAYOUT_ACTIVITYRECOMMENDUNINSTALL = 36;

  /**
   * Id 37: (37-1)/50 = 0, so createActivityBinding builds HeaderDetailBinding when the root tag is
   * "layout/activity_report_question_0".
   */
  private static final int LAYOUT_ACTIVITYREPORTQUESTION = 37;

  /**
   * Id 38: (38-1)/50 = 0, so createActivityBinding builds FocusFrameBinding2 when the root tag is
   * "layout/activity_router_0".
   */
  private static final int LAYOUT_ACTIVITYROUTER = 38;

  /**
   * Id 39: (39-1)/50 = 0, so createActivityBinding builds SaleCommodityDetailBinding when the root
   * tag is "layout/activity_sale_detail_0".
   */
  private static final int LAYOUT_ACTIVITYSALEDETAIL = 39;

  /**
   * Id 40: (40-1)/50 = 0, so createActivityBinding builds SearchPageBinding2 when the root tag is
   * "layout/activity_search_0".
   */
  private static final int LAYOUT_ACTIVITYSEARCH = 40;

  /**
   * Id 41: (41-1)/50 = 0, so createActivityBinding builds SettingsItemBinding when the root tag is
   * "layout/activity_setting_0".
   */
  private static final int LAYOUT_ACTIVITYSETTING = 41;

  /**
   * Id 42: (42-1)/50 = 0, so createActivityBinding builds SharedPlayerBindingImpl when the root
   * tag is "layout/activity_shared_play_0".
   */
  private static final int LAYOUT_ACTIVITYSHAREDPLAY = 42;

  /**
   * Id 43: (43-1)/50 = 0, so createActivityBinding builds ContainerBindingImpl when the root tag
   * is "layout/activity_special_0".
   */
  private static final int LAYOUT_ACTIVITYSPECIAL = 43;

  /**
   * Id 44: (44-1)/50 = 0, so createActivityBinding builds GridListBinding when the root tag is
   * "layout/activity_special_category_0".
   */
  private static final int LAYOUT_ACTIVITYSPECIALCATEGORY = 44;

  /**
   * Id 45: (45-1)/50 = 0, so createActivityBinding builds GridListBinding2 when the root tag is
   * "layout/activity_subscribe_insert_0".
   */
  private static final int LAYOUT_ACTIVITYSUBSCRIBEINSERT = 45;

  /**
   * Id 46: (46-1)/50 = 0, so createActivityBinding builds GridBinding3 when the root tag is
   * "layout/activity_subscribe_setting_0".
   */
  private static final int LAYOUT_ACTIVITYSUBSCRIBESETTING = 46;

  /**
   * Id 47: (47-1)/50 = 0, so createActivityBinding builds ProgressBindingImpl when the root tag is
   * "layout/activity_third_login_0".
   */
  private static final int LAYOUT_ACTIVITYTHIRDLOGIN = 47;

  /**
   * Id 48: (48-1)/50 = 0, so createActivityBinding builds DownloadBinding when the root tag is
   * "layout/activity_upgrade_0".
   */
  private static final int LAYOUT_ACTIVITYUPGRADE = 48;

  /**
   * Id 49: (49-1)/50 = 0, so createActivityBinding builds AdItemBinding5 when the root tag is
   * "layout/activity_user_login_0".
   */
  private static final int LAYOUT_ACTIVITYUSERLOGIN = 49;

  /**
   * Id 50 closes group 0. (50-1)/50 = 49/50 = 0 keeps it in createActivityBinding, which builds
   * FocusButtonBinding7 for tag "layout/activity_user_logoff_0". Without the minus one, 50/50 = 1
   * would send it to the next factory, which has no case for it.
   */
  private static final int LAYOUT_ACTIVITYUSERLOGOFF = 50;

  /**
   * Id 51 opens group 1. (51-1)/50 = 1, so createDialogFragmentBinding, not createActivityBinding,
   * builds ProgressCardBinding for tag "layout/activity_video_app_0".
   */
  private static final int LAYOUT_ACTIVITYVIDEOAPP = 51;

  /**
   * Id 52: (52-1)/50 = 1, so createDialogFragmentBinding builds SimpleFrameBinding when the root
   * tag is "layout/activity_web_0".
   */
  private static final int LAYOUT_ACTIVITYWEB = 52;

  /**
   * Id 53: (53-1)/50 = 1, so createDialogFragmentBinding builds AdBinding when the root tag is
   * "layout/dialog_ad_player_0".
   */
  private static final int LAYOUT_DIALOGADPLAYER = 53;

  /**
   * Id 54: (54-1)/50 = 1, so createDialogFragmentBinding builds AppDetailBinding2 when the root
   * tag is "layout/dialog_alert_0".
   */
  private static final int LAYOUT_DIALOGALERT = 54;

  /**
   * Id 55: (55-1)/50 = 1, so createDialogFragmentBinding builds ActionButtonsBinding when the root
   * tag is "layout/dialog_app_delete_0".
   */
  private static final int LAYOUT_DIALOGAPPDELETE = 55;

  /**
   * Id 56: (56-1)/50 = 1, so createDialogFragmentBinding builds FocusButtonBindingImpl when the
   * root tag is "layout/dialog_app_info_0".
   */
  private static final int LAYOUT_DIALOGAPPINFO = 56;

  /**
   * Id 57: (57-1)/50 = 1, so createDialogFragmentBinding builds CardItemBinding when the root tag
   * is "layout/dialog_app_paid_0".
   */
  private static final int LAYOUT_DIALOGAPPPAID = 57;

  /**
   * Id 58: (58-1)/50 = 1, so createDialogFragmentBinding builds ItemDetailBinding when the root
   * tag is "layout/dialog_app_run_0".
   */
  private static final int LAYOUT_DIALOGAPPRUN = 58;

  /**
   * Id 59: (59-1)/50 = 1, so createDialogFragmentBinding builds ButtonPanelBinding when the root
   * tag is "layout/dialog_auth_check_0".
   */
  private static final int LAYOUT_DIALOGAUTHCHECK = 59;

  /**
   * Id 60: (60-1)/50 = 1, so createDialogFragmentBinding builds AppButtonsBindingImpl when the
   * root tag is "layout/dialog_authorize_relieve_0".
   */
  private static final int LAYOUT_DIALOGAUTHORIZERELIEVE = 60;

  /**
   * Id 61: (61-1)/50 = 1, so createDialogFragmentBinding builds FiveTextBinding when the root tag
   * is "layout/dialog_certificate_detail_0".
   */
  private static final int LAYOUT_DIALOGCERTIFICATEDETAIL = 61;

  /**
   * Id 62: (62-1)/50 = 1, so createDialogFragmentBinding builds ClearLayerBinding2 when the root
   * tag is "layout/dialog_clean_0".
   */
  private static final int LAYOUT_DIALOGCLEAN = 62;

  /**
   * Id 63: (63-1)/50 = 1, so createDialogFragmentBinding builds RoundCardBinding2 when the root
   * tag is "layout/dialog_commodity_detai_0".
   */
  private static final int LAYOUT_DIALOGCOMMODITYDETAI = 63;

  /**
   * Id 64: (64-1)/50 = 1, so createDialogFragmentBinding builds ButtonPanelBinding2 when the root
   * tag is "layout/dialog_commodity_exchange_0".
   */
  private static final int LAYOUT_DIALOGCOMMODITYEXCHANGE = 64;

  /**
   * Id 65: (65-1)/50 = 1, so createDialogFragmentBinding builds FocusButtonsBinding2 when the root
   * tag is "layout/dialog_credit_prize_0".
   */
  private static final int LAYOUT_DIALOGCREDITPRIZE = 65;

  /**
   * Id 66: (66-1)/50 = 1, so createDialogFragmentBinding builds MessageBinding when the root tag
   * is "layout/dialog_detail_description_0".
   */
  private static final int LAYOUT_DIALOGDETAILDESCRIPTION = 66;

  /**
   * Id 67: (67-1)/50 = 1, so createDialogFragmentBinding builds DownloadItemBinding when the root
   * tag is "layout/dialog_detail_img_0".
   */
  private static final int LAYOUT_DIALOGDETAILIMG = 67;

  /**
   * Id 68: (68-1)/50 = 1, so createDialogFragmentBinding builds MessageBinding2 when the root tag
   * is "layout/dialog_detail_info_0".
   */
  private static final int LAYOUT_DIALOGDETAILINFO = 68;

  /**
   * Id 69: (69-1)/50 = 1, so createDialogFragmentBinding builds DownloadItemBindingImpl when the
   * root tag is "layout/dialog_detail_video_0".
   */
  private static final int LAYOUT_DIALOGDETAILVIDEO = 69;

  /**
   * Id 70: (70-1)/50 = 1, so createDialogFragmentBinding builds AdItemBinding2 when the root tag
   * is "layout/dialog_down_ad_0".
   */
  private static final int LAYOUT_DIALOGDOWNAD = 70;

  /**
   * Id 71: (71-1)/50 = 1, so createDialogFragmentBinding builds DeviceListBinding when the root
   * tag is "layout/dialog_env_services_0".
   */
  private static final int LAYOUT_DIALOGENVSERVICES = 71;

  /**
   * Id 72: (72-1)/50 = 1, so createDialogFragmentBinding builds ButtonRowBinding when the root tag
   * is "layout/dialog_exit_retention_0".
   */
  private static final int LAYOUT_DIALOGEXITRETENTION = 72;

  /**
   * Id 73: (73-1)/50 = 1, so createDialogFragmentBinding builds LinearIconBindingImpl when the
   * root tag is "layout/dialog_goal_0".
   */
  private static final int LAYOUT_DIALOGGOAL = 73;

  /**
   * Id 74: (74-1)/50 = 1, so createDialogFragmentBinding builds ImageLayoutBinding2 when the root
   * tag is "layout/dialog_order_detail_qr_0".
   */
  private static final int LAYOUT_DIALOGORDERDETAILQR = 74;

  /**
   * Id 75: (75-1)/50 = 1, so createDialogFragmentBinding builds ImageTextItemBinding when the root
   * tag is "layout/dialog_pay_order_0".
   */
  private static final int LAYOUT_DIALOGPAYORDER = 75;

  /**
   * Id 76: (76-1)/50 = 1, so createDialogFragmentBinding builds ScrollSpanBinding2 when the root
   * tag is "layout/dialog_permission_0".
   */
  private static final int LAYOUT_DIALOGPERMISSION = 76;

  /**
   * Id 77: (77-1)/50 = 1, so createDialogFragmentBinding builds ProgressCardBinding2 when the root
   * tag is "layout/dialog_privacy_0".
   */
  private static final int LAYOUT_DIALOGPRIVACY = 77;

  /**
   * Id 78: (78-1)/50 = 1, so createDialogFragmentBinding builds FocusButtonBinding8 when the root
   * tag is "layout/dialog_prize_hand_0".
   */
  private static final int LAYOUT_DIALOGPRIZEHAND = 78;

  /**
   * Id 79: (79-1)/50 = 1, so createDialogFragmentBinding builds ProgressButtonBinding when the
   * root tag is "layout/dialog_self_upgrade_0".
   */
  private static final int LAYOUT_DIALOGSELFUPGRADE = 79;

  /**
   * Id 80: (80-1)/50 = 1, so createDialogFragmentBinding builds ButtonGridBinding2 when the root
   * tag is "layout/dialog_subscribe_0".
   */
  private static final int LAYOUT_DIALOGSUBSCRIBE = 80;

  /**
   * Id 81: (81-1)/50 = 1, so createDialogFragmentBinding builds DownloadItemBinding2 when the root
   * tag is "layout/dialog_subscribe_change_0".
   */
  private static final int LAYOUT_DIALOGSUBSCRIBECHANGE = 81;

  /**
   * Id 82: (82-1)/50 = 1, so createDialogFragmentBinding builds DetailBindingImpl when the root
   * tag is "layout/dialog_user_logout_0".
   */
  private static final int LAYOUT_DIALOGUSERLOGOUT = 82;

  /**
   * Id 83: (83-1)/50 = 1, so createDialogFragmentBinding builds ImageButtonBinding when the root
   * tag is "layout/exo_player_error_0".
   */
  private static final int LAYOUT_EXOPLAYERERROR = 83;

  /**
   * Id 84: (84-1)/50 = 1, so createDialogFragmentBinding builds PlayerCardBinding when the root
   * tag is "layout/exo_player_view_placeholder_0".
   */
  private static final int LAYOUT_EXOPLAYERVIEWPLACEHOLDER = 84;

  /**
   * Id 85: (85-1)/50 = 1, so createDialogFragmentBinding builds SpanGridBinding when the root tag
   * is "layout/fragment_category_0".
   */
  private static final int LAYOUT_FRAGMENTCATEGORY = 85;

  /**
   * Id 86: (86-1)/50 = 1, so createDialogFragmentBinding builds TabVerticalGridBinding when the
   * root tag is "layout/fragment_content_0".
   */
  private static final int LAYOUT_FRAGMENTCONTENT = 86;

  /**
   * Id 87: (87-1)/50 = 1, so createDialogFragmentBinding builds CategoryBinding when the root tag
   * is "layout/fragment_credit_active_app_0".
   */
  private static final int LAYOUT_FRAGMENTCREDITACTIVEAPP = 87;

  /**
   * Id 88: (88-1)/50 = 1, so createDialogFragmentBinding builds CreditDrawBinding3 when the root
   * tag is "layout/fragment_credit_active_draw_0".
   */
  private static final int LAYOUT_FRAGMENTCREDITACTIVEDRAW = 88;

  /**
   * Id 89: (89-1)/50 = 1, so createDialogFragmentBinding builds GridPageBinding4 when the root tag
   * is "layout/fragment_credit_certificate_0".
   */
  private static final int LAYOUT_FRAGMENTCREDITCERTIFICATE = 89;

  /**
   * Id 90: (90-1)/50 = 1, so createDialogFragmentBinding builds GridPageBinding5 when the root tag
   * is "layout/fragment_credit_coupon_0".
   */
  private static final int LAYOUT_FRAGMENTCREDITCOUPON = 90;

  /**
   * Id 91: (91-1)/50 = 1, so createDialogFragmentBinding builds LoadMoreGridBinding7 when the root
   * tag is "layout/fragment_credit_order_0".
   */
  private static final int LAYOUT_FRAGMENTCREDITORDER = 91;

  /**
   * Id 92: (92-1)/50 = 1, so createDialogFragmentBinding builds ImageLayoutBinding when the root
   * tag is "layout/fragment_credit_orderqr_0".
   */
  private static final int LAYOUT_FRAGMENTCREDITORDERQR = 92;

  /**
   * Id 93: (93-1)/50 = 1, so createDialogFragmentBinding builds LoadingGridBinding when the root
   * tag is "layout/fragment_credit_record_0".
   */
  private static final int LAYOUT_FRAGMENTCREDITRECORD = 93;

  /**
   * Id 94: (94-1)/50 = 1, so createDialogFragmentBinding builds DownloadPageBinding when the root
   * tag is "layout/fragment_detail_0".
   */
  private static final int LAYOUT_FRAGMENTDETAIL = 94;

  /**
   * Id 95: (95-1)/50 = 1, so createDialogFragmentBinding builds PlatePlayerBindingImpl when the
   * root tag is "layout/fragment_detail_special_0".
   */
  private static final int LAYOUT_FRAGMENTDETAILSPECIAL = 95;

  /**
   * Id 96: (96-1)/50 = 1, so createDialogFragmentBinding builds FrameBinding2 when the root tag is
   * "layout/fragment_dynamic_app_0".
   */
  private static final int LAYOUT_FRAGMENTDYNAMICAPP = 96;

  /**
   * Id 97: (97-1)/50 = 1, so createDialogFragmentBinding builds DetailPageBinding when the root
   * tag is "layout/fragment_pay_0".
   */
  private static final int LAYOUT_FRAGMENTPAY = 97;

  /**
   * Id 98: (98-1)/50 = 1, so createDialogFragmentBinding builds ScrollPanelBinding2 when the root
   * tag is "layout/fragment_payagreement_0".
   */
  private static final int LAYOUT_FRAGMENTPAYAGREEMENT = 98;

  /**
   * Id 99: (99-1)/50 = 1, so createDialogFragmentBinding builds AdDownloadBinding when the root
   * tag is "layout/fragment_paylogin_0".
   */
  private static final int LAYOUT_FRAGMENTPAYLOGIN = 99;

  /**
   * Id 100 closes group 1. (100-1)/50 = 1, so createDialogFragmentBinding builds TabGridBinding3
   * for tag "layout/fragment_personal_0"; the next id moves to the third factory.
   */
  private static final int LAYOUT_FRAGMENTPERSONAL = 100;

  /**
   * Id 101 opens group 2. (101-1)/50 = 2, so createFragmentItemBinding builds
   * SimpleContainerBinding for tag "layout/fragment_plugin_0".
   */
  private static final int LAYOUT_FRAGMENTPLUGIN = 101;

  /**
   * Id 102: (102-1)/50 = 2, so createFragmentItemBinding builds RankGridBinding2 when the root tag
   * is "layout/fragment_rank_0".
   */
  private static final int LAYOUT_FRAGMENTRANK = 102;

  /**
   * Id 103: (103-1)/50 = 2, so createFragmentItemBinding builds LoadMoreGridBinding5 when the root
   * tag is "layout/fragment_search_app_0".
   */
  private static final int LAYOUT_FRAGMENTSEARCHAPP = 103;

  /**
   * Id 104: (104-1)/50 = 2, so createFragmentItemBinding builds GridLoadMoreBinding when the root
   * tag is "layout/fragment_search_video_0".
   */
  private static final int LAYOUT_FRAGMENTSEARCHVIDEO = 104;

  /**
   * Id 105: (105-1)/50 = 2, so createFragmentItemBinding builds ItemFocusBinding when the root tag
   * is "layout/fragment_third_authrize_0".
   */
  private static final int LAYOUT_FRAGMENTTHIRDAUTHRIZE = 105;

  /**
   * Id 106: (106-1)/50 = 2, so createFragmentItemBinding builds RoundItemBinding when the root tag
   * is "layout/fragment_third_bind_0".
   */
  private static final int LAYOUT_FRAGMENTTHIRDBIND = 106;

  /**
   * Id 107: (107-1)/50 = 2, so createFragmentItemBinding builds AdItemBinding when the root tag is
   * "layout/fragment_third_login_0".
   */
  private static final int LAYOUT_FRAGMENTTHIRDLOGIN = 107;

  /**
   * Id 108: (108-1)/50 = 2, so createFragmentItemBinding builds HorizontalGridBinding when the
   * root tag is "layout/fragment_third_switch_0".
   */
  private static final int LAYOUT_FRAGMENTTHIRDSWITCH = 108;

  /**
   * Id 109: (109-1)/50 = 2, so createFragmentItemBinding builds ScrollPanelBinding when the root
   * tag is "layout/fragment_third_web_0".
   */
  private static final int LAYOUT_FRAGMENTTHIRDWEB = 109;

  /**
   * Id 110: (110-1)/50 = 2, so createFragmentItemBinding builds VideoPlayerBinding2 when the root
   * tag is "layout/fragment_topic_five_0".
   */
  private static final int LAYOUT_FRAGMENTTOPICFIVE = 110;

  /**
   * Id 111: (111-1)/50 = 2, so createFragmentItemBinding builds TopicListBinding when the root tag
   * is "layout/fragment_topic_four_0".
   */
  private static final int LAYOUT_FRAGMENTTOPICFOUR = 111;

  /**
   * Id 112: (112-1)/50 = 2, so createFragmentItemBinding builds TopicListBinding2 when the root
   * tag is "layout/fragment_topic_one_0".
   */
  private static final int LAYOUT_FRAGMENTTOPICONE = 112;

  /**
   * Id 113: (113-1)/50 = 2, so createFragmentItemBinding builds TopicListBinding3 when the root
   * tag is "layout/fragment_topic_three_0".
   */
  private static final int LAYOUT_FRAGMENTTOPICTHREE = 113;

  /**
   * Id 114: (114-1)/50 = 2, so createFragmentItemBinding builds TopicBinding5 when the root tag is
   * "layout/fragment_topic_two_0".
   */
  private static final int LAYOUT_FRAGMENTTOPICTWO = 114;

  /**
   * Id 115: (115-1)/50 = 2, so createFragmentItemBinding builds AdTaskBinding6 when the root tag
   * is "layout/item_ad_view_0".
   */
  private static final int LAYOUT_ITEMADVIEW = 115;

  /**
   * Id 116: (116-1)/50 = 2, so createFragmentItemBinding builds UninstallAppItemBinding3 when the
   * root tag is "layout/item_app_uninstall_0".
   */
  private static final int LAYOUT_ITEMAPPUNINSTALL = 116;

  /**
   * Id 117: (117-1)/50 = 2, so createFragmentItemBinding builds UninstallAppBinding when the root
   * tag is "layout/item_app_uninstall2_0"; the 2 belongs to the layout name, not to the trailing
   * _0.
   */
  private static final int LAYOUT_ITEMAPPUNINSTALL2 = 117;

  /**
   * Id 118: (118-1)/50 = 2, so createFragmentItemBinding builds ConsumerAuthBinding2 when the root
   * tag is "layout/item_authorize_app_0".
   */
  private static final int LAYOUT_ITEMAUTHORIZEAPP = 118;

  /**
   * Id 119: (119-1)/50 = 2, so createFragmentItemBinding builds MessageItemBinding2 when the root
   * tag is "layout/item_box_message_0".
   */
  private static final int LAYOUT_ITEMBOXMESSAGE = 119;

  /**
   * Id 120: (120-1)/50 = 2, so createFragmentItemBinding builds VideoAssetBinding when the root
   * tag is "layout/item_bridge_player_list_0".
   */
  private static final int LAYOUT_ITEMBRIDGEPLAYERLIST = 120;

  /**
   * Id 121: (121-1)/50 = 2, so createFragmentItemBinding builds AdTaskItemBinding2 when the root
   * tag is "layout/item_category_ad_view_0".
   */
  private static final int LAYOUT_ITEMCATEGORYADVIEW = 121;

  /**
   * Id 122: (122-1)/50 = 2, so createFragmentItemBinding builds CategoryItemBinding2 when the root
   * tag is "layout/item_category_content_0".
   */
  private static final int LAYOUT_ITEMCATEGORYCONTENT = 122;

  /**
   * Id 123: (123-1)/50 = 2, so createFragmentItemBinding builds CategoryItemBinding4 when the root
   * tag is "layout/item_category_content_normal_0".
   */
  private static final int LAYOUT_ITEMCATEGORYCONTENTNORMAL = 123;

  /**
   * Id 124: (124-1)/50 = 2, so createFragmentItemBinding builds CategoryMenuBinding3 when the root
   * tag is "layout/item_category_menu_0".
   */
  private static final int LAYOUT_ITEMCATEGORYMENU = 124;

  /**
   * Id 125: (125-1)/50 = 2, so createFragmentItemBinding builds CommunityAssetItemBinding when the
   * root tag is "layout/item_community_0".
   */
  private static final int LAYOUT_ITEMCOMMUNITY = 125;

  /**
   * Id 126: (126-1)/50 = 2, so createFragmentItemBinding builds CommunityAssetBinding when the
   * root tag is "layout/item_community_app_0".
   */
  private static final int LAYOUT_ITEMCOMMUNITYAPP = 126;

  /**
   * Id 127: (127-1)/50 = 2, so createFragmentItemBinding builds ImageCardBinding when the root tag
   * is "layout/item_content_rank_0".
   */
  private static final int LAYOUT_ITEMCONTENTRANK = 127;

  /**
   * Id 128: (128-1)/50 = 2, so createFragmentItemBinding builds CreditConfigBinding2 when the root
   * tag is "layout/item_credit_active_0".
   */
  private static final int LAYOUT_ITEMCREDITACTIVE = 128;

  /**
   * Id 129: (129-1)/50 = 2, so createFragmentItemBinding builds CategoryItemBinding6 when the root
   * tag is "layout/item_credit_active_app_0".
   */
  private static final int LAYOUT_ITEMCREDITACTIVEAPP = 129;

  /**
   * Id 130: (130-1)/50 = 2, so createFragmentItemBinding builds CategoryItemBinding8 when the root
   * tag is "layout/item_credit_app_0".
   */
  private static final int LAYOUT_ITEMCREDITAPP = 130;

  /**
   * Id 131: (131-1)/50 = 2, so createFragmentItemBinding builds CreditAppItemBinding when the root
   * tag is "layout/item_credit_applist_0".
   */
  private static final int LAYOUT_ITEMCREDITAPPLIST = 131;

  /**
   * Id 132: (132-1)/50 = 2, so createFragmentItemBinding builds CertificateItemBinding2 when the
   * root tag is "layout/item_credit_certificate_0".
   */
  private static final int LAYOUT_ITEMCREDITCERTIFICATE = 132;

  /**
   * Id 133: (133-1)/50 = 2, so createFragmentItemBinding builds CreditGoodsBinding2 when the root
   * tag is "layout/item_credit_commodity_0".
   */
  private static final int LAYOUT_ITEMCREDITCOMMODITY = 133;

  /**
   * Id 134: (134-1)/50 = 2, so createFragmentItemBinding builds CreditCouponBinding2 when the root
   * tag is "layout/item_credit_coupon_0".
   */
  private static final int LAYOUT_ITEMCREDITCOUPON = 134;

  /**
   * Id 135: (135-1)/50 = 2, so createFragmentItemBinding builds CreditDetailBinding2 when the root
   * tag is "layout/item_credit_detail_0".
   */
  private static final int LAYOUT_ITEMCREDITDETAIL = 135;

  /**
   * Id 136: (136-1)/50 = 2, so createFragmentItemBinding builds CreditDrawBinding2 when the root
   * tag is "layout/item_credit_draw_0".
   */
  private static final int LAYOUT_ITEMCREDITDRAW = 136;

  /**
   * Id 137: (137-1)/50 = 2, so createFragmentItemBinding builds PlateDetailBinding5Impl when the
   * root tag is "layout/item_credit_img_0".
   */
  private static final int LAYOUT_ITEMCREDITIMG = 137;

  /**
   * Id 138: (138-1)/50 = 2, so createFragmentItemBinding builds CreditOrderBinding2 when the root
   * tag is "layout/item_credit_order_0".
   */
  private static final int LAYOUT_ITEMCREDITORDER = 138;

  /**
   * Id 139: (139-1)/50 = 2, so createFragmentItemBinding builds CreditItemBinding when the root
   * tag is "layout/item_credit_property_menu_0".
   */
  private static final int LAYOUT_ITEMCREDITPROPERTYMENU = 139;

  /**
   * Id 140: (140-1)/50 = 2, so createFragmentItemBinding builds CreditRecordBinding2 when the root
   * tag is "layout/item_credit_record_0".
   */
  private static final int LAYOUT_ITEMCREDITRECORD = 140;

  /**
   * Id 141: (141-1)/50 = 2, so createFragmentItemBinding builds AdTaskCompactBinding when the root
   * tag is "layout/item_detail_ad_view_0".
   */
  private static final int LAYOUT_ITEMDETAILADVIEW = 141;

  /**
   * Id 142: (142-1)/50 = 2, so createFragmentItemBinding builds TitleButtonBinding when the root
   * tag is "layout/item_detail_app_permission_0".
   */
  private static final int LAYOUT_ITEMDETAILAPPPERMISSION = 142;

  /**
   * Id 143: (143-1)/50 = 2, so createFragmentItemBinding builds AssetVideoBinding when the root
   * tag is "layout/item_detail_asset_0".
   */
  private static final int LAYOUT_ITEMDETAILASSET = 143;

  /**
   * Id 144: (144-1)/50 = 2, so createFragmentItemBinding builds DetailDescriptionBinding2 when the
   * root tag is "layout/item_detail_asset_img_0".
   */
  private static final int LAYOUT_ITEMDETAILASSETIMG = 144;

  /**
   * Id 145: (145-1)/50 = 2, so createFragmentItemBinding builds DetailDescriptionBinding4 when the
   * root tag is "layout/item_detail_asset_video_0".
   */
  private static final int LAYOUT_ITEMDETAILASSETVIDEO = 145;

  /**
   * Id 146: (146-1)/50 = 2, so createFragmentItemBinding builds AppItemBinding5 when the root tag
   * is "layout/item_detail_data_horizon_0".
   */
  private static final int LAYOUT_ITEMDETAILDATAHORIZON = 146;

  /**
   * Id 147: (147-1)/50 = 2, so createFragmentItemBinding builds DetailDescriptionBinding6 when the
   * root tag is "layout/item_detail_description_0".
   */
  private static final int LAYOUT_ITEMDETAILDESCRIPTION = 147;

  /**
   * Id 148: (148-1)/50 = 2, so createFragmentItemBinding builds AdTaskSlotBinding when the root
   * tag is "layout/item_detail_description_ad_0".
   */
  private static final int LAYOUT_ITEMDETAILDESCRIPTIONAD = 148;

  /**
   * Id 149: (149-1)/50 = 2, so createFragmentItemBinding builds DetailDescriptionBinding8 when the
   * root tag is "layout/item_detail_description_img_0".
   */
  private static final int LAYOUT_ITEMDETAILDESCRIPTIONIMG = 149;

  /**
   * Id 150 closes group 2. (150-1)/50 = 2, so createFragmentItemBinding builds DetailMenuBinding2
   * for tag "layout/item_detail_menu_0"; id 151 already belongs to createItemBinding.
   */
  private static final int LAYOUT_ITEMDETAILMENU = 150;

  /**
   * Id 151 opens group 3. (151-1)/50 = 3, so createItemBinding builds DetailInfoBinding for tag
   * "layout/item_detail_more_0".
   */
  private static final int LAYOUT_ITEMDETAILMORE = 151;

  /**
   * Id 152: (152-1)/50 = 3, so createItemBinding builds AppBannerBinding when the root tag is
   * "layout/item_detail_recommend_0".
   */
  private static final int LAYOUT_ITEMDETAILRECOMMEND = 152;

  /**
   * Id 153: (153-1)/50 = 3, so createItemBinding builds SaleCommodityBinding2 when the root tag is
   * "layout/item_detail_recommend_commodity_0".
   */
  private static final int LAYOUT_ITEMDETAILRECOMMENDCOMMODITY = 153;

  /**
   * Id 154: (154-1)/50 = 3, so createItemBinding builds DetailPosterBinding when the root tag is
   * "layout/item_detail_recommend_fixed_0".
   */
  private static final int LAYOUT_ITEMDETAILRECOMMENDFIXED = 154;

  /**
   * Id 155: (155-1)/50 = 3, so createItemBinding builds RecommendPosterBinding when the root tag
   * is "layout/item_detail_recommend_fixed2_0".
   */
  private static final int LAYOUT_ITEMDETAILRECOMMENDFIXED2 = 155;

  /**
   * Id 156: (156-1)/50 = 3, so createItemBinding builds DetailRecommendItemBinding when the root
   * tag is "layout/item_detail_recommend_video_0".
   */
  private static final int LAYOUT_ITEMDETAILRECOMMENDVIDEO = 156;

  /**
   * Id 157: (157-1)/50 = 3, so createItemBinding builds DescriptionTextBinding when the root tag
   * is "layout/item_detail_section_title_0".
   */
  private static final int LAYOUT_ITEMDETAILSECTIONTITLE = 157;

  /**
   * Id 158: (158-1)/50 = 3, so createItemBinding builds DeviceBinding when the root tag is
   * "layout/item_device_info_0".
   */
  private static final int LAYOUT_ITEMDEVICEINFO = 158;

  /**
   * Id 159: (159-1)/50 = 3, so createItemBinding builds AdTaskItemBinding when the root tag is
   * "layout/item_down_ad_view_0".
   */
  private static final int LAYOUT_ITEMDOWNADVIEW = 159;

  /**
   * Id 160: (160-1)/50 = 3, so createItemBinding builds AppItemBinding7 when the root tag is
   * "layout/item_download_list_0".
   */
  private static final int LAYOUT_ITEMDOWNLOADLIST = 160;

  /**
   * Id 161: (161-1)/50 = 3, so createItemBinding builds EnvDevItemBinding when the root tag is
   * "layout/item_env_device_0".
   */
  private static final int LAYOUT_ITEMENVDEVICE = 161;

  /**
   * Id 162: (162-1)/50 = 3, so createItemBinding builds EnvServiceBinding2 when the root tag is
   * "layout/item_env_service_0".
   */
  private static final int LAYOUT_ITEMENVSERVICE = 162;

  /**
   * Id 163: (163-1)/50 = 3, so createItemBinding builds EnvDevBinding3 when the root tag is
   * "layout/item_env_service_content_0".
   */
  private static final int LAYOUT_ITEMENVSERVICECONTENT = 163;

  /**
   * Id 164: (164-1)/50 = 3, so createItemBinding builds AppItemBinding11 when the root tag is
   * "layout/item_exit_retention_app_0".
   */
  private static final int LAYOUT_ITEMEXITRETENTIONAPP = 164;

  /**
   * Id 165: (165-1)/50 = 3, so createItemBinding builds ImageGridItemBinding when the root tag is
   * "layout/item_exit_retention_poster_0".
   */
  private static final int LAYOUT_ITEMEXITRETENTIONPOSTER = 165;

  /**
   * Id 166: (166-1)/50 = 3, so createItemBinding builds FocusButtonPairBinding2 when the root tag
   * is "layout/item_footer_0".
   */
  private static final int LAYOUT_ITEMFOOTER = 166;

  /**
   * Id 167: (167-1)/50 = 3, so createItemBinding builds PlateDetailBinding8 when the root tag is
   * "layout/item_home_banner_0".
   */
  private static final int LAYOUT_ITEMHOMEBANNER = 167;

  /**
   * Id 168: (168-1)/50 = 3, so createItemBinding builds PlateItemBinding3 when the root tag is
   * "layout/item_home_data_horizon_0".
   */
  private static final int LAYOUT_ITEMHOMEDATAHORIZON = 168;

  /**
   * Id 169: (169-1)/50 = 3, so createItemBinding builds PlateDataBinding when the root tag is
   * "layout/item_home_data_vertical_0".
   */
  private static final int LAYOUT_ITEMHOMEDATAVERTICAL = 169;

  /**
   * Id 170: (170-1)/50 = 3, so createItemBinding builds PlateDetailBinding2 when the root tag is
   * "layout/item_home_gif_0".
   */
  private static final int LAYOUT_ITEMHOMEGIF = 170;

  /**
   * Id 171: (171-1)/50 = 3, so createItemBinding builds PlateDetailBinding4 when the root tag is
   * "layout/item_home_plate_0".
   */
  private static final int LAYOUT_ITEMHOMEPLATE = 171;

  /**
   * Id 172: (172-1)/50 = 3, so createItemBinding builds PlateSearchBinding2 when the root tag is
   * "layout/item_home_plate_search_0".
   */
  private static final int LAYOUT_ITEMHOMEPLATESEARCH = 172;

  /**
   * Id 173: (173-1)/50 = 3, so createItemBinding builds WrapLayoutItemBinding when the root tag is
   * "layout/item_home_plate_search2_0".
   */
  private static final int LAYOUT_ITEMHOMEPLATESEARCH2 = 173;

  /**
   * Id 174: (174-1)/50 = 3, so createItemBinding builds FocusButtonBinding2 when the root tag is
   * "layout/item_home_stub_install_0".
   */
  private static final int LAYOUT_ITEMHOMESTUBINSTALL = 174;

  /**
   * Id 175: (175-1)/50 = 3, so createItemBinding builds SubscriptBinding2 when the root tag is
   * "layout/item_home_stub_subscript_0".
   */
  private static final int LAYOUT_ITEMHOMESTUBSUBSCRIPT = 175;

  /**
   * Id 176: (176-1)/50 = 3, so createItemBinding builds PlateTitleBinding2 when the root tag is
   * "layout/item_home_stub_title_0".
   */
  private static final int LAYOUT_ITEMHOMESTUBTITLE = 176;

  /**
   * Id 177: (177-1)/50 = 3, so createItemBinding builds PlateDetailBinding7 when the root tag is
   * "layout/item_home_video_0".
   */
  private static final int LAYOUT_ITEMHOMEVIDEO = 177;

  /**
   * Id 178: (178-1)/50 = 3, so createItemBinding builds AppDownloadBinding2 when the root tag is
   * "layout/item_installation_0".
   */
  private static final int LAYOUT_ITEMINSTALLATION = 178;

  /**
   * Id 179: (179-1)/50 = 3, so createItemBinding builds DataItemBinding when the root tag is
   * "layout/item_longv_source_0".
   */
  private static final int LAYOUT_ITEMLONGVSOURCE = 179;

  /**
   * Id 180: (180-1)/50 = 3, so createItemBinding builds AppInfoBinding3 when the root tag is
   * "layout/item_manager_app_list_0".
   */
  private static final int LAYOUT_ITEMMANAGERAPPLIST = 180;

  /**
   * Id 181: (181-1)/50 = 3, so createItemBinding builds MessageItemBinding4 when the root tag is
   * "layout/item_message_0".
   */
  private static final int LAYOUT_ITEMMESSAGE = 181;

  /**
   * Id 182: (182-1)/50 = 3, so createItemBinding builds PayOrderBinding2 when the root tag is
   * "layout/item_payorder_0".
   */
  private static final int LAYOUT_ITEMPAYORDER = 182;

  /**
   * Id 183: (183-1)/50 = 3, so createItemBinding builds PersonalBannerBinding2 when the root tag
   * is "layout/item_personal_banner_0".
   */
  private static final int LAYOUT_ITEMPERSONALBANNER = 183;

  /**
   * Id 184: (184-1)/50 = 3, so createItemBinding builds PersonalFunctionBinding2 when the root tag
   * is "layout/item_personal_function_0".
   */
  private static final int LAYOUT_ITEMPERSONALFUNCTION = 184;

  /**
   * Id 185: (185-1)/50 = 3, so createItemBinding builds PersonalRmdItemBinding when the root tag
   * is "layout/item_personal_push_rmd_0".
   */
  private static final int LAYOUT_ITEMPERSONALPUSHRMD = 185;

  /**
   * Id 186: (186-1)/50 = 3, so createItemBinding builds AppDetailBinding3 when the root tag is
   * "layout/item_personal_recommend_0".
   */
  private static final int LAYOUT_ITEMPERSONALRECOMMEND = 186;

  /**
   * Id 187: (187-1)/50 = 3, so createItemBinding builds PlateVideoBinding when the root tag is
   * "layout/item_plate_video_0".
   */
  private static final int LAYOUT_ITEMPLATEVIDEO = 187;

  /**
   * Id 188: (188-1)/50 = 3, so createItemBinding builds AssetBinding when the root tag is
   * "layout/item_player_list_0".
   */
  private static final int LAYOUT_ITEMPLAYERLIST = 188;

  /**
   * Id 189: (189-1)/50 = 3, so createItemBinding builds VerticalGridBinding2 when the root tag is
   * "layout/item_rank_0".
   */
  private static final int LAYOUT_ITEMRANK = 189;

  /**
   * Id 190: (190-1)/50 = 3, so createItemBinding builds RankAppBinding when the root tag is
   * "layout/item_rank_content_0".
   */
  private static final int LAYOUT_ITEMRANKCONTENT = 190;

  /**
   * Id 191: (191-1)/50 = 3, so createItemBinding builds RankItemBinding3 when the root tag is
   * "layout/item_rank_list_0".
   */
  private static final int LAYOUT_ITEMRANKLIST = 191;

  /**
   * Id 192: (192-1)/50 = 3, so createItemBinding builds RankAppBinding3 when the root tag is
   * "layout/item_rank_more_0".
   */
  private static final int LAYOUT_ITEMRANKMORE = 192;

  /**
   * Id 193: (193-1)/50 = 3, so createItemBinding builds RankItemBinding5 when the root tag is
   * "layout/item_rank_title_0".
   */
  private static final int LAYOUT_ITEMRANKTITLE = 193;

  /**
   * Id 194: (194-1)/50 = 3, so createItemBinding builds AppItemBinding14 when the root tag is
   * "layout/item_recommend_0".
   */
  private static final int LAYOUT_ITEMRECOMMEND = 194;

  /**
   * Id 195: (195-1)/50 = 3, so createItemBinding builds SimpleTextBinding2 when the root tag is
   * "layout/item_recommend_title_0".
   */
  private static final int LAYOUT_ITEMRECOMMENDTITLE = 195;

  /**
   * Id 196: (196-1)/50 = 3, so createItemBinding builds RoundedTextBinding when the root tag is
   * "layout/item_sale_description_0".
   */
  private static final int LAYOUT_ITEMSALEDESCRIPTION = 196;

  /**
   * Id 197: (197-1)/50 = 3, so createItemBinding builds TitleBinding when the root tag is
   * "layout/item_sale_main_0".
   */
  private static final int LAYOUT_ITEMSALEMAIN = 197;

  /**
   * Id 198: (198-1)/50 = 3, so createItemBinding builds PlayerItemBinding when the root tag is
   * "layout/item_sale_video_0".
   */
  private static final int LAYOUT_ITEMSALEVIDEO = 198;

  /**
   * Id 199: (199-1)/50 = 3, so createItemBinding builds HtmlTextBinding when the root tag is
   * "layout/item_search_commend_title_pading_0".
   */
  private static final int LAYOUT_ITEMSEARCHCOMMENDTITLEPADING = 199;

  /**
   * Id 200 closes group 3. (200-1)/50 = 3, so createItemBinding builds AppItemBinding9 for tag
   * "layout/item_search_content_0"; the other item_search_ layouts after it go to the fifth
   * factory.
   */
  private static final int LAYOUT_ITEMSEARCHCONTENT = 200;

  /**
   * Id 201 opens group 4. (201-1)/50 = 4, so createItemLayoutBinding builds FocusButtonBinding4
   * for tag "layout/item_search_footer_0".
   */
  private static final int LAYOUT_ITEMSEARCHFOOTER = 201;

  /**
   * Id 202: (202-1)/50 = 4, so createItemLayoutBinding builds FocusButtonBarBinding when the root
   * tag is "layout/item_search_guess_footer_0".
   */
  private static final int LAYOUT_ITEMSEARCHGUESSFOOTER = 202;

  /**
   * Id 203: (203-1)/50 = 4, so createItemLayoutBinding builds ItemTextBinding when the root tag is
   * "layout/item_search_guess_header_0".
   */
  private static final int LAYOUT_ITEMSEARCHGUESSHEADER = 203;

  /**
   * Id 204: (204-1)/50 = 4, so createItemLayoutBinding builds SimpleTextBinding when the root tag
   * is "layout/item_search_guess_key_0".
   */
  private static final int LAYOUT_ITEMSEARCHGUESSKEY = 204;

  /**
   * Id 205: (205-1)/50 = 4, so createItemLayoutBinding builds SearchHotKeyBinding2 when the root
   * tag is "layout/item_search_hotkey_0".
   */
  private static final int LAYOUT_ITEMSEARCHHOTKEY = 205;

  /**
   * Id 206: (206-1)/50 = 4, so createItemLayoutBinding builds SearchKeyItemBinding when the root
   * tag is "layout/item_search_key_0".
   */
  private static final int LAYOUT_ITEMSEARCHKEY = 206;

  /**
   * Id 207: (207-1)/50 = 4, so createItemLayoutBinding builds FourIconBinding when the root tag is
   * "layout/item_search_loadmore_0".
   */
  private static final int LAYOUT_ITEMSEARCHLOADMORE = 207;

  /**
   * Id 208: (208-1)/50 = 4, so createItemLayoutBinding builds LongVideoAppBinding2 when the root
   * tag is "layout/item_search_longv_0".
   */
  private static final int LAYOUT_ITEMSEARCHLONGV = 208;

  /**
   * Id 209: (209-1)/50 = 4, so createItemLayoutBinding builds AppItemBinding3 when the root tag is
   * "layout/item_search_recommend_0".
   */
  private static final int LAYOUT_ITEMSEARCHRECOMMEND = 209;

  /**
   * Id 210: (210-1)/50 = 4, so createItemLayoutBinding builds AdTaskBinding2 when the root tag is
   * "layout/item_search_recommend_ad_view_0".
   */
  private static final int LAYOUT_ITEMSEARCHRECOMMENDADVIEW = 210;

  /**
   * Id 211: (211-1)/50 = 4, so createItemLayoutBinding builds AppItemViewBinding when the root tag
   * is "layout/item_search_recommend_poster_0".
   */
  private static final int LAYOUT_ITEMSEARCHRECOMMENDPOSTER = 211;

  /**
   * Id 212: (212-1)/50 = 4, so createItemLayoutBinding builds LinearTextBinding when the root tag
   * is "layout/item_search_short_title_0".
   */
  private static final int LAYOUT_ITEMSEARCHSHORTTITLE = 212;

  /**
   * Id 213: (213-1)/50 = 4, so createItemLayoutBinding builds ShortVideoItemBinding when the root
   * tag is "layout/item_search_shortv_0".
   */
  private static final int LAYOUT_ITEMSEARCHSHORTV = 213;

  /**
   * Id 214: (214-1)/50 = 4, so createItemLayoutBinding builds DescriptionBinding when the root tag
   * is "layout/item_search_title_pading_0".
   */
  private static final int LAYOUT_ITEMSEARCHTITLEPADING = 214;

  /**
   * Id 215: (215-1)/50 = 4, so createItemLayoutBinding builds HtmlTextBinding2 when the root tag
   * is "layout/item_section_title_0".
   */
  private static final int LAYOUT_ITEMSECTIONTITLE = 215;

  /**
   * Id 216: (216-1)/50 = 4, so createItemLayoutBinding builds AppCategoryBinding2 when the root
   * tag is "layout/item_subscribe_category_0".
   */
  private static final int LAYOUT_ITEMSUBSCRIBECATEGORY = 216;

  /**
   * Id 217: (217-1)/50 = 4, so createItemLayoutBinding builds SubscribeItemBinding2 when the root
   * tag is "layout/item_subscribe_content_0".
   */
  private static final int LAYOUT_ITEMSUBSCRIBECONTENT = 217;

  /**
   * Id 218: (218-1)/50 = 4, so createItemLayoutBinding builds RoundItemBinding2 when the root tag
   * is "layout/item_subscribe_insert_0".
   */
  private static final int LAYOUT_ITEMSUBSCRIBEINSERT = 218;

  /**
   * Id 219: (219-1)/50 = 4, so createItemLayoutBinding builds AppInfoBinding2 when the root tag is
   * "layout/item_subscribe_insert_app_0".
   */
  private static final int LAYOUT_ITEMSUBSCRIBEINSERTAPP = 219;

  /**
   * Id 220: (220-1)/50 = 4, so createItemLayoutBinding builds TitleTextBinding2 when the root tag
   * is "layout/item_subscribe_title_0".
   */
  private static final int LAYOUT_ITEMSUBSCRIBETITLE = 220;

  /**
   * Id 221: (221-1)/50 = 4, so createItemLayoutBinding builds HomeMenuBinding when the root tag is
   * "layout/item_tab_0".
   */
  private static final int LAYOUT_ITEMTAB = 221;

  /**
   * Id 222: (222-1)/50 = 4, so createItemLayoutBinding builds ImageBinding2 when the root tag is
   * "layout/item_tab_stub_0".
   */
  private static final int LAYOUT_ITEMTABSTUB = 222;

  /**
   * Id 223: (223-1)/50 = 4, so createItemLayoutBinding builds UserProfileBinding2 when the root
   * tag is "layout/item_third_user_history_0".
   */
  private static final int LAYOUT_ITEMTHIRDUSERHISTORY = 223;

  /**
   * Id 224: (224-1)/50 = 4, so createItemLayoutBinding builds TopicItemViewBinding when the root
   * tag is "layout/item_topic_five_0".
   */
  private static final int LAYOUT_ITEMTOPICFIVE = 224;

  /**
   * Id 225: (225-1)/50 = 4, so createItemLayoutBinding builds TopicItemBinding when the root tag
   * is "layout/item_topic_four_0".
   */
  private static final int LAYOUT_ITEMTOPICFOUR = 225;

  /**
   * Id 226: (226-1)/50 = 4, so createItemLayoutBinding builds TopicItemBinding2 when the root tag
   * is "layout/item_topic_one_0".
   */
  private static final int LAYOUT_ITEMTOPICONE = 226;

  /**
   * Id 227: (227-1)/50 = 4, so createItemLayoutBinding builds TopicBinding3 when the root tag is
   * "layout/item_topic_three_0".
   */
  private static final int LAYOUT_ITEMTOPICTHREE = 227;

  /**
   * Id 228: (228-1)/50 = 4, so createItemLayoutBinding builds TopicSceneBinding when the root tag
   * is "layout/item_topic_two_0".
   */
  private static final int LAYOUT_ITEMTOPICTWO = 228;

  /**
   * Id 229: (229-1)/50 = 4, so createItemLayoutBinding builds UserProfileBinding4 when the root
   * tag is "layout/item_user_history_0".
   */
  private static final int LAYOUT_ITEMUSERHISTORY = 229;

  /**
   * Id 230: (230-1)/50 = 4, so createItemLayoutBinding builds AdTaskContentBinding when the root
   * tag is "layout/item_wrap_ad_view_0".
   */
  private static final int LAYOUT_ITEMWRAPADVIEW = 230;

  /**
   * Id 231: (231-1)/50 = 4, so createItemLayoutBinding builds AdContainerBinding when the root tag
   * is "layout/layout_ad_header_0".
   */
  private static final int LAYOUT_LAYOUTADHEADER = 231;

  /**
   * Id 232: (232-1)/50 = 4, so createItemLayoutBinding builds StubContainerBinding when the root
   * tag is "layout/layout_ad_view_0".
   */
  private static final int LAYOUT_LAYOUTADVIEW = 232;

  /**
   * Id 233: (233-1)/50 = 4, so createItemLayoutBinding builds DetailPageBinding3 when the root tag
   * is "layout/layout_bridge_player_0".
   */
  private static final int LAYOUT_LAYOUTBRIDGEPLAYER = 233;

  /**
   * Id 234: (234-1)/50 = 4, so createItemLayoutBinding builds ComponentListBinding5 when the root
   * tag is "layout/layout_component_credit_item_recycler_0".
   */
  private static final int LAYOUT_LAYOUTCOMPONENTCREDITITEMRECYCLER = 234;

  /**
   * Id 235: (235-1)/50 = 4, so createItemLayoutBinding builds ComponentListBinding when the root
   * tag is "layout/layout_component_group_0".
   */
  private static final int LAYOUT_LAYOUTCOMPONENTGROUP = 235;

  /**
   * Id 236: (236-1)/50 = 4, so createItemLayoutBinding builds ComponentListBinding3 when the root
   * tag is "layout/layout_component_item_recycler_0".
   */
  private static final int LAYOUT_LAYOUTCOMPONENTITEMRECYCLER = 236;

  /**
   * Id 237: (237-1)/50 = 4, so createItemLayoutBinding builds HorizontalGridItemBinding when the
   * root tag is "layout/layout_content_rank_0".
   */
  private static final int LAYOUT_LAYOUTCONTENTRANK = 237;

  /**
   * Id 238: (238-1)/50 = 4, so createItemLayoutBinding builds VerticalGridBinding when the root
   * tag is "layout/layout_content_rank_item_0".
   */
  private static final int LAYOUT_LAYOUTCONTENTRANKITEM = 238;

  /**
   * Id 239: (239-1)/50 = 4, so createItemLayoutBinding builds AppDetailBinding5 when the root tag
   * is "layout/layout_credit_header_0".
   */
  private static final int LAYOUT_LAYOUTCREDITHEADER = 239;

  /**
   * Id 240: (240-1)/50 = 4, so createItemLayoutBinding builds DetailFragmentBinding when the root
   * tag is "layout/layout_detail_app_header_0".
   */
  private static final int LAYOUT_LAYOUTDETAILAPPHEADER = 240;

  /**
   * Id 241: (241-1)/50 = 4, so createItemLayoutBinding builds AdVideoBinding when the root tag is
   * "layout/layout_detail_player_0".
   */
  private static final int LAYOUT_LAYOUTDETAILPLAYER = 241;

  /**
   * Id 242: (242-1)/50 = 4, so createItemLayoutBinding builds AppDetailBinding9 when the root tag
   * is "layout/layout_detail_video_header_0".
   */
  private static final int LAYOUT_LAYOUTDETAILVIDEOHEADER = 242;

  /**
   * Id 243: (243-1)/50 = 4, so createItemLayoutBinding builds ConstraintTextBinding when the root
   * tag is "layout/layout_download_plugin_0".
   */
  private static final int LAYOUT_LAYOUTDOWNLOADPLUGIN = 243;

  /**
   * Id 244: (244-1)/50 = 4, so createItemLayoutBinding builds ItemAppBinding when the root tag is
   * "layout/layout_download_titlebar_0".
   */
  private static final int LAYOUT_LAYOUTDOWNLOADTITLEBAR = 244;

  /**
   * Id 245: (245-1)/50 = 4, so createItemLayoutBinding builds PlatePlayerBinding, not
   * PlatePlayerBindingImpl, when the root tag is "layout/layout_home_plate_video_0".
   */
  private static final int LAYOUT_LAYOUTHOMEPLATEVIDEO = 245;

  /**
   * Id 246: (246-1)/50 = 4, so createItemLayoutBinding builds ImageListBinding when the root tag
   * is "layout/layout_message_box_0".
   */
  private static final int LAYOUT_LAYOUTMESSAGEBOX = 246;

  /**
   * Id 247: (247-1)/50 = 4, so createItemLayoutBinding builds CardItemBinding2 when the root tag
   * is "layout/layout_pay_item_0".
   */
  private static final int LAYOUT_LAYOUTPAYITEM = 247;

  /**
   * Id 248: (248-1)/50 = 4, so createItemLayoutBinding builds AppDetailHeaderBinding when the root
   * tag is "layout/layout_personal_header_0".
   */
  private static final int LAYOUT_LAYOUTPERSONALHEADER = 248;

  /**
   * Id 249: (249-1)/50 = 4, so createItemLayoutBinding builds PlayerViewBindingImpl when the root
   * tag is "layout/layout_plate_player_0".
   */
  private static final int LAYOUT_LAYOUTPLATEPLAYER = 249;

  /**
   * Id 250 closes group 4. (250-1)/50 = 4, so createItemLayoutBinding builds
   * DetailContentItemBinding for tag "layout/layout_shared_player_view_0".
   */
  private static final int LAYOUT_LAYOUTSHAREDPLAYERVIEW = 250;

  /**
   * Id 251 opens group 5, the last and only partly filled block. (251-1)/50 = 5, so
   * createLayoutViewBinding builds VideoPlayerBinding for tag "layout/layout_standard_player_0".
   */
  private static final int LAYOUT_LAYOUTSTANDARDPLAYER = 251;

  /**
   * Id 252: (252-1)/50 = 5, so createLayoutViewBinding builds ListPageBinding3 when the root tag
   * is "layout/layout_tab_0".
   */
  private static final int LAYOUT_LAYOUTTAB = 252;

  /**
   * Id 253: (253-1)/50 = 5, so createLayoutViewBinding builds RoundCardBinding when the root tag
   * is "layout/layout_title_focus_stub_0".
   */
  private static final int LAYOUT_LAYOUTTITLEFOCUSSTUB = 253;

  /**
   * Id 254: (254-1)/50 = 5, so createLayoutViewBinding builds DetailPageBinding2 when the root tag
   * is "layout/layout_titlebar_0".
   */
  private static final int LAYOUT_LAYOUTTITLEBAR = 254;

  /**
   * Id 255: (255-1)/50 = 5, so createLayoutViewBinding builds LoadMoreGridBinding4 when the root
   * tag is "layout/popup_source_select_0".
   */
  private static final int LAYOUT_POPUPSOURCESELECT = 255;

  /**
   * Id 256: (256-1)/50 = 5, so createLayoutViewBinding builds ProgressInfoBinding when the root
   * tag is "layout/view_detail_progress_text_0".
   */
  private static final int LAYOUT_VIEWDETAILPROGRESSTEXT = 256;

  /**
   * Id 257: (257-1)/50 = 5, so createLayoutViewBinding builds ItemProgressBinding when the root
   * tag is "layout/view_progress_text_0".
   */
  private static final int LAYOUT_VIEWPROGRESSTEXT = 257;

  /**
   * Id 258: (258-1)/50 = 5, so createLayoutViewBinding builds SearchBinding when the root tag is
   * "layout/view_search_0".
   */
  private static final int LAYOUT_VIEWSEARCH = 258;

  /**
   * Id 259 is the highest local id and the reason both tables are sized 259. (259-1)/50 = 5 is the
   * top group, so createLayoutViewBinding builds TopicItemBinding4 for tag "layout/view_topic_0".
   * A new layout would take 260 and still land in group 5, because 259/50 = 5.
   */
  private static final int LAYOUT_VIEWTOPIC = 259;

  /**
   * Maps R.layout resource ids to the dense local ids above. SparseIntArray.get returns 0 for a
   * key it lacks, so a 0 from this table can only mean the layout is not handled here. The
   * capacity of 259 equals the number of puts below, so the static block fills it without growing
   * it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(259);

  static {
    // Keys are resource ids from R.layout, values the small local ids; the puts run in local-id
    // order, 1 through 259, which keeps the table easy to check against the constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_list, LAYOUT_ACTIVITYAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_manager, LAYOUT_ACTIVITYAPPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_uninstall, LAYOUT_ACTIVITYAPPUNINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_permission, LAYOUT_ACTIVITYAUTHPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authorize_manager, LAYOUT_ACTIVITYAUTHORIZEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authorize_relieve, LAYOUT_ACTIVITYAUTHORIZERELIEVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bridge_app, LAYOUT_ACTIVITYBRIDGEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bridge_iot, LAYOUT_ACTIVITYBRIDGEIOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bridge_video, LAYOUT_ACTIVITYBRIDGEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_commodity, LAYOUT_ACTIVITYCOMMODITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community, LAYOUT_ACTIVITYCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consumer, LAYOUT_ACTIVITYCONSUMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consumer_login, LAYOUT_ACTIVITYCONSUMERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit, LAYOUT_ACTIVITYCREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_active, LAYOUT_ACTIVITYCREDITACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_app, LAYOUT_ACTIVITYCREDITAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_commodity, LAYOUT_ACTIVITYCREDITCOMMODITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_coupon, LAYOUT_ACTIVITYCREDITCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_detail, LAYOUT_ACTIVITYCREDITDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_property, LAYOUT_ACTIVITYCREDITPROPERTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_record, LAYOUT_ACTIVITYCREDITRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_info, LAYOUT_ACTIVITYDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download, LAYOUT_ACTIVITYDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_env, LAYOUT_ACTIVITYENV);
    // This put is what ties R.layout.activity_dradelor_app to local id 26; a layout reaches its
    // case only through its put, whatever its constant is called.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dradelor_app, LAYOUT_ACTIVITYESKITAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_installation, LAYOUT_ACTIVITYINSTALLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_box, LAYOUT_ACTIVITYMESSAGEBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_setting, LAYOUT_ACTIVITYMESSAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_package_uninstall, LAYOUT_ACTIVITYPACKAGEUNINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payorder, LAYOUT_ACTIVITYPAYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_paysetting, LAYOUT_ACTIVITYPAYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rank_list, LAYOUT_ACTIVITYRANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommend_uninstall, LAYOUT_ACTIVITYRECOMMENDUNINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_question, LAYOUT_ACTIVITYREPORTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_router, LAYOUT_ACTIVITYROUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sale_detail, LAYOUT_ACTIVITYSALEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shared_play, LAYOUT_ACTIVITYSHAREDPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_special, LAYOUT_ACTIVITYSPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_special_category, LAYOUT_ACTIVITYSPECIALCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscribe_insert, LAYOUT_ACTIVITYSUBSCRIBEINSERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscribe_setting, LAYOUT_ACTIVITYSUBSCRIBESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_third_login, LAYOUT_ACTIVITYTHIRDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade, LAYOUT_ACTIVITYUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_login, LAYOUT_ACTIVITYUSERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_logoff, LAYOUT_ACTIVITYUSERLOGOFF);
    // First put whose value lies outside 1 to 50; from here on, getDataBinder dispatches to
    // createDialogFragmentBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_app, LAYOUT_ACTIVITYVIDEOAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ad_player, LAYOUT_DIALOGADPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_alert, LAYOUT_DIALOGALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_delete, LAYOUT_DIALOGAPPDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_info, LAYOUT_DIALOGAPPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_paid, LAYOUT_DIALOGAPPPAID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_run, LAYOUT_DIALOGAPPRUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_auth_check, LAYOUT_DIALOGAUTHCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_authorize_relieve, LAYOUT_DIALOGAUTHORIZERELIEVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_certificate_detail, LAYOUT_DIALOGCERTIFICATEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clean, LAYOUT_DIALOGCLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_commodity_detai, LAYOUT_DIALOGCOMMODITYDETAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_commodity_exchange, LAYOUT_DIALOGCOMMODITYEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_credit_prize, LAYOUT_DIALOGCREDITPRIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_detail_description, LAYOUT_DIALOGDETAILDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_detail_img, LAYOUT_DIALOGDETAILIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_detail_info, LAYOUT_DIALOGDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_detail_video, LAYOUT_DIALOGDETAILVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_down_ad, LAYOUT_DIALOGDOWNAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_env_services, LAYOUT_DIALOGENVSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_retention, LAYOUT_DIALOGEXITRETENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_goal, LAYOUT_DIALOGGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_order_detail_qr, LAYOUT_DIALOGORDERDETAILQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_order, LAYOUT_DIALOGPAYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy, LAYOUT_DIALOGPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_prize_hand, LAYOUT_DIALOGPRIZEHAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_self_upgrade, LAYOUT_DIALOGSELFUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_subscribe, LAYOUT_DIALOGSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_subscribe_change, LAYOUT_DIALOGSUBSCRIBECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_logout, LAYOUT_DIALOGUSERLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exo_player_error, LAYOUT_EXOPLAYERERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exo_player_view_placeholder, LAYOUT_EXOPLAYERVIEWPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content, LAYOUT_FRAGMENTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_active_app, LAYOUT_FRAGMENTCREDITACTIVEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_active_draw, LAYOUT_FRAGMENTCREDITACTIVEDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_certificate, LAYOUT_FRAGMENTCREDITCERTIFICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_coupon, LAYOUT_FRAGMENTCREDITCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_order, LAYOUT_FRAGMENTCREDITORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_orderqr, LAYOUT_FRAGMENTCREDITORDERQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_record, LAYOUT_FRAGMENTCREDITRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_special, LAYOUT_FRAGMENTDETAILSPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_app, LAYOUT_FRAGMENTDYNAMICAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay, LAYOUT_FRAGMENTPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payagreement, LAYOUT_FRAGMENTPAYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paylogin, LAYOUT_FRAGMENTPAYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
    // Value 101 starts the third block of puts, so these layouts go to createFragmentItemBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plugin, LAYOUT_FRAGMENTPLUGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank, LAYOUT_FRAGMENTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_app, LAYOUT_FRAGMENTSEARCHAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_video, LAYOUT_FRAGMENTSEARCHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_third_authrize, LAYOUT_FRAGMENTTHIRDAUTHRIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_third_bind, LAYOUT_FRAGMENTTHIRDBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_third_login, LAYOUT_FRAGMENTTHIRDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_third_switch, LAYOUT_FRAGMENTTHIRDSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_third_web, LAYOUT_FRAGMENTTHIRDWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic_five, LAYOUT_FRAGMENTTOPICFIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic_four, LAYOUT_FRAGMENTTOPICFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic_one, LAYOUT_FRAGMENTTOPICONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic_three, LAYOUT_FRAGMENTTOPICTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic_two, LAYOUT_FRAGMENTTOPICTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_view, LAYOUT_ITEMADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_uninstall, LAYOUT_ITEMAPPUNINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_uninstall2, LAYOUT_ITEMAPPUNINSTALL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_authorize_app, LAYOUT_ITEMAUTHORIZEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_box_message, LAYOUT_ITEMBOXMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bridge_player_list, LAYOUT_ITEMBRIDGEPLAYERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_ad_view, LAYOUT_ITEMCATEGORYADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_content, LAYOUT_ITEMCATEGORYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_content_normal, LAYOUT_ITEMCATEGORYCONTENTNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_menu, LAYOUT_ITEMCATEGORYMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_community, LAYOUT_ITEMCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_community_app, LAYOUT_ITEMCOMMUNITYAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_content_rank, LAYOUT_ITEMCONTENTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_active, LAYOUT_ITEMCREDITACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_active_app, LAYOUT_ITEMCREDITACTIVEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_app, LAYOUT_ITEMCREDITAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_applist, LAYOUT_ITEMCREDITAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_certificate, LAYOUT_ITEMCREDITCERTIFICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_commodity, LAYOUT_ITEMCREDITCOMMODITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_coupon, LAYOUT_ITEMCREDITCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_detail, LAYOUT_ITEMCREDITDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_draw, LAYOUT_ITEMCREDITDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_img, LAYOUT_ITEMCREDITIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_order, LAYOUT_ITEMCREDITORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_property_menu, LAYOUT_ITEMCREDITPROPERTYMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_record, LAYOUT_ITEMCREDITRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_ad_view, LAYOUT_ITEMDETAILADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_app_permission, LAYOUT_ITEMDETAILAPPPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_asset, LAYOUT_ITEMDETAILASSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_asset_img, LAYOUT_ITEMDETAILASSETIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_asset_video, LAYOUT_ITEMDETAILASSETVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_data_horizon, LAYOUT_ITEMDETAILDATAHORIZON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_description, LAYOUT_ITEMDETAILDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_description_ad, LAYOUT_ITEMDETAILDESCRIPTIONAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_description_img, LAYOUT_ITEMDETAILDESCRIPTIONIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_menu, LAYOUT_ITEMDETAILMENU);
    // Value 151 starts the fourth block, handled by createItemBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_more, LAYOUT_ITEMDETAILMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_recommend, LAYOUT_ITEMDETAILRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_recommend_commodity, LAYOUT_ITEMDETAILRECOMMENDCOMMODITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_recommend_fixed, LAYOUT_ITEMDETAILRECOMMENDFIXED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_recommend_fixed2, LAYOUT_ITEMDETAILRECOMMENDFIXED2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_recommend_video, LAYOUT_ITEMDETAILRECOMMENDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_section_title, LAYOUT_ITEMDETAILSECTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_info, LAYOUT_ITEMDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_down_ad_view, LAYOUT_ITEMDOWNADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_list, LAYOUT_ITEMDOWNLOADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_env_device, LAYOUT_ITEMENVDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_env_service, LAYOUT_ITEMENVSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_env_service_content, LAYOUT_ITEMENVSERVICECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exit_retention_app, LAYOUT_ITEMEXITRETENTIONAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exit_retention_poster, LAYOUT_ITEMEXITRETENTIONPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer, LAYOUT_ITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_banner, LAYOUT_ITEMHOMEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_data_horizon, LAYOUT_ITEMHOMEDATAHORIZON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_data_vertical, LAYOUT_ITEMHOMEDATAVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_gif, LAYOUT_ITEMHOMEGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_plate, LAYOUT_ITEMHOMEPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_plate_search, LAYOUT_ITEMHOMEPLATESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_plate_search2, LAYOUT_ITEMHOMEPLATESEARCH2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_stub_install, LAYOUT_ITEMHOMESTUBINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_stub_subscript, LAYOUT_ITEMHOMESTUBSUBSCRIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_stub_title, LAYOUT_ITEMHOMESTUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_video, LAYOUT_ITEMHOMEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_installation, LAYOUT_ITEMINSTALLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_longv_source, LAYOUT_ITEMLONGVSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_manager_app_list, LAYOUT_ITEMMANAGERAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payorder, LAYOUT_ITEMPAYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_banner, LAYOUT_ITEMPERSONALBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_function, LAYOUT_ITEMPERSONALFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_push_rmd, LAYOUT_ITEMPERSONALPUSHRMD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_recommend, LAYOUT_ITEMPERSONALRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plate_video, LAYOUT_ITEMPLATEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_player_list, LAYOUT_ITEMPLAYERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank, LAYOUT_ITEMRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank_content, LAYOUT_ITEMRANKCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank_list, LAYOUT_ITEMRANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank_more, LAYOUT_ITEMRANKMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank_title, LAYOUT_ITEMRANKTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend, LAYOUT_ITEMRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_title, LAYOUT_ITEMRECOMMENDTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sale_description, LAYOUT_ITEMSALEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sale_main, LAYOUT_ITEMSALEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sale_video, LAYOUT_ITEMSALEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_commend_title_pading, LAYOUT_ITEMSEARCHCOMMENDTITLEPADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_content, LAYOUT_ITEMSEARCHCONTENT);
    // Value 201 starts the fifth block, handled by createItemLayoutBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_footer, LAYOUT_ITEMSEARCHFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_guess_footer, LAYOUT_ITEMSEARCHGUESSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_guess_header, LAYOUT_ITEMSEARCHGUESSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_guess_key, LAYOUT_ITEMSEARCHGUESSKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_hotkey, LAYOUT_ITEMSEARCHHOTKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_key, LAYOUT_ITEMSEARCHKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_loadmore, LAYOUT_ITEMSEARCHLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_longv, LAYOUT_ITEMSEARCHLONGV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_recommend, LAYOUT_ITEMSEARCHRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_recommend_ad_view, LAYOUT_ITEMSEARCHRECOMMENDADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_recommend_poster, LAYOUT_ITEMSEARCHRECOMMENDPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_short_title, LAYOUT_ITEMSEARCHSHORTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_shortv, LAYOUT_ITEMSEARCHSHORTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_title_pading, LAYOUT_ITEMSEARCHTITLEPADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_section_title, LAYOUT_ITEMSECTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscribe_category, LAYOUT_ITEMSUBSCRIBECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscribe_content, LAYOUT_ITEMSUBSCRIBECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscribe_insert, LAYOUT_ITEMSUBSCRIBEINSERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscribe_insert_app, LAYOUT_ITEMSUBSCRIBEINSERTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscribe_title, LAYOUT_ITEMSUBSCRIBETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab, LAYOUT_ITEMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab_stub, LAYOUT_ITEMTABSTUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_third_user_history, LAYOUT_ITEMTHIRDUSERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_five, LAYOUT_ITEMTOPICFIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_four, LAYOUT_ITEMTOPICFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_one, LAYOUT_ITEMTOPICONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_three, LAYOUT_ITEMTOPICTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_two, LAYOUT_ITEMTOPICTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_history, LAYOUT_ITEMUSERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wrap_ad_view, LAYOUT_ITEMWRAPADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ad_header, LAYOUT_LAYOUTADHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ad_view, LAYOUT_LAYOUTADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bridge_player, LAYOUT_LAYOUTBRIDGEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_component_credit_item_recycler, LAYOUT_LAYOUTCOMPONENTCREDITITEMRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_component_group, LAYOUT_LAYOUTCOMPONENTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_component_item_recycler, LAYOUT_LAYOUTCOMPONENTITEMRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_content_rank, LAYOUT_LAYOUTCONTENTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_content_rank_item, LAYOUT_LAYOUTCONTENTRANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_credit_header, LAYOUT_LAYOUTCREDITHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_app_header, LAYOUT_LAYOUTDETAILAPPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_player, LAYOUT_LAYOUTDETAILPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_video_header, LAYOUT_LAYOUTDETAILVIDEOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_download_plugin, LAYOUT_LAYOUTDOWNLOADPLUGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_download_titlebar, LAYOUT_LAYOUTDOWNLOADTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_plate_video, LAYOUT_LAYOUTHOMEPLATEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_message_box, LAYOUT_LAYOUTMESSAGEBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pay_item, LAYOUT_LAYOUTPAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_personal_header, LAYOUT_LAYOUTPERSONALHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_plate_player, LAYOUT_LAYOUTPLATEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shared_player_view, LAYOUT_LAYOUTSHAREDPLAYERVIEW);
    // Value 251 starts the final block of nine, handled by createLayoutViewBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_standard_player, LAYOUT_LAYOUTSTANDARDPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab, LAYOUT_LAYOUTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_focus_stub, LAYOUT_LAYOUTTITLEFOCUSSTUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_titlebar, LAYOUT_LAYOUTTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_source_select, LAYOUT_POPUPSOURCESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_detail_progress_text, LAYOUT_VIEWDETAILPROGRESSTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_progress_text, LAYOUT_VIEWPROGRESSTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search, LAYOUT_VIEWSEARCH);
    // Last of 259 puts. A layout absent from this block reads back as 0 in getDataBinder and
    // yields null there, even if it has a constant and a case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_topic, LAYOUT_VIEWTOPIC);
  }

  /**
   * Builds the binding for local ids 1 through 50, the block getDataBinder sends here when
   * (id-1)/50 is 0. Each case accepts only the single tag "layout/<layout name>_0", builds the
   * listed binding from the component and the root view, and otherwise throws
   * IllegalArgumentException naming the layout and the tag received. Example: id 24 with tag
   * "layout/activity_download_0" returns a new ActivityDownloadBinding, while the same id with any
   * other tag throws.
   */
  private final ViewDataBinding createActivityBinding(DataBindingComponent parser, View view, int layoutId,
      Object tag) {
    switch(layoutId) {
      // First case of the first block; local id 1 is the lowest value the lookup table holds.
      case  LAYOUT_ACTIVITYAPPLIST: {
        // The string literal comes first in equals, so even a tag that is not a String just gives
        // false and falls through to the throw.
        if ("layout/activity_app_list_0".equals(tag)) {
          return new CategoryMenuBinding(parser, view);
        }
        // The tag is joined into the message with its toString() text, so a wrong tag's actual
        // value shows up in the exception.
        throw new IllegalArgumentException("The tag for activity_app_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPMANAGER: {
        if ("layout/activity_app_manager_0".equals(tag)) {
          return new ListPageBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPUNINSTALL: {
        if ("layout/activity_app_uninstall_0".equals(tag)) {
          return new CategoryListBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_uninstall is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHPERMISSION: {
        if ("layout/activity_auth_permission_0".equals(tag)) {
          return new MouseScrollBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHORIZEMANAGER: {
        if ("layout/activity_authorize_manager_0".equals(tag)) {
          return new AuthorizeBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_authorize_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHORIZERELIEVE: {
        if ("layout/activity_authorize_relieve_0".equals(tag)) {
          return new ConsumerAuthBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_authorize_relieve is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBRIDGEAPP: {
        if ("layout/activity_bridge_app_0".equals(tag)) {
          return new AppDownloadBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_bridge_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBRIDGEIOT: {
        if ("layout/activity_bridge_iot_0".equals(tag)) {
          return new AdItemBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_bridge_iot is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBRIDGEVIDEO: {
        if ("layout/activity_bridge_video_0".equals(tag)) {
          return new VideoPlayerBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_bridge_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMODITY: {
        if ("layout/activity_commodity_0".equals(tag)) {
          return new CommodityActivityBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_commodity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITY: {
        if ("layout/activity_community_0".equals(tag)) {
          return new ItemTabGridBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_community is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONSUMER: {
        if ("layout/activity_consumer_0".equals(tag)) {
          return new ConsumerBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONSUMERLOGIN: {
        if ("layout/activity_consumer_login_0".equals(tag)) {
          return new ConsumerLoginBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREDIT: {
        if ("layout/activity_credit_0".equals(tag)) {
          return new ComponentGroupBindingImpl(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREDITACTIVE: {
        if ("layout/activity_credit_active_0".equals(tag)) {
          return new CreditActiveBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_active is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREDITAPP: {
        if ("layout/activity_credit_app_0".equals(tag)) {
          return new CreditAppBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREDITCOMMODITY: {
        if ("layout/activity_credit_commodity_0".equals(tag)) {
          return new CreditCommodityBindingImpl(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_commodity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREDITCOUPON: {
        if ("layout/activity_credit_coupon_0".equals(tag)) {
          return new GridPageBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREDITDETAIL: {
        if ("layout/activity_credit_detail_0".equals(tag)) {
          return new CreditDetailActivityBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREDITPROPERTY: {
        if ("layout/activity_credit_property_0".equals(tag)) {
          return new CreditListBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_property is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREDITRECORD: {
        if ("layout/activity_credit_record_0".equals(tag)) {
          return new CreditRecordBindingImpl(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDETAIL: {
        if ("layout/activity_detail_0".equals(tag)) {
          return new FrameBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEINFO: {
        if ("layout/activity_device_info_0".equals(tag)) {
          return new CategoryGridBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWNLOAD: {
        if ("layout/activity_download_0".equals(tag)) {
          return new ActivityDownloadBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_download is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENV: {
        if ("layout/activity_env_0".equals(tag)) {
          return new AppEnvBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_env is invalid. Received: " + tag);
      }
      // The case goes by the constant's value, 26, and checks the tag of activity_dradelor_app, as
      // the lookup and tag tables also do.
      case  LAYOUT_ACTIVITYESKITAPP: {
        if ("layout/activity_dradelor_app_0".equals(tag)) {
          return new ProgressButtonBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_dradelor_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new HomeTabBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINSTALLATION: {
        if ("layout/activity_installation_0".equals(tag)) {
          return new CategoryPanelBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_installation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGEBOX: {
        if ("layout/activity_message_box_0".equals(tag)) {
          return new ListItemGridBindingImpl(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_box is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGESETTING: {
        if ("layout/activity_message_setting_0".equals(tag)) {
          return new SwitchSettingsBindingImpl(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPACKAGEUNINSTALL: {
        if ("layout/activity_package_uninstall_0".equals(tag)) {
          return new AppActionBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_package_uninstall is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAY: {
        if ("layout/activity_pay_0".equals(tag)) {
          return new ImageBannerBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYORDER: {
        if ("layout/activity_payorder_0".equals(tag)) {
          return new LoadMoreGridBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_payorder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYSETTING: {
        if ("layout/activity_paysetting_0".equals(tag)) {
          return new ButtonPairBindingImpl(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_paysetting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRANKLIST: {
        if ("layout/activity_rank_list_0".equals(tag)) {
          return new TextGridBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_rank_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECOMMENDUNINSTALL: {
        if ("layout/activity_recommend_uninstall_0".equals(tag)) {
          return new RecommendUninstallBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_recommend_uninstall is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORTQUESTION: {
        if ("layout/activity_report_question_0".equals(tag)) {
          return new HeaderDetailBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_question is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROUTER: {
        if ("layout/activity_router_0".equals(tag)) {
          return new FocusFrameBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_router is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSALEDETAIL: {
        if ("layout/activity_sale_detail_0".equals(tag)) {
          return new SaleCommodityDetailBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_sale_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new SearchPageBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new SettingsItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHAREDPLAY: {
        if ("layout/activity_shared_play_0".equals(tag)) {
          return new SharedPlayerBindingImpl(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_shared_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPECIAL: {
        if ("layout/activity_special_0".equals(tag)) {
          return new ContainerBindingImpl(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_special is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPECIALCATEGORY: {
        if ("layout/activity_special_category_0".equals(tag)) {
          return new GridListBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_special_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBSCRIBEINSERT: {
        if ("layout/activity_subscribe_insert_0".equals(tag)) {
          return new GridListBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscribe_insert is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBSCRIBESETTING: {
        if ("layout/activity_subscribe_setting_0".equals(tag)) {
          return new GridBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscribe_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTHIRDLOGIN: {
        if ("layout/activity_third_login_0".equals(tag)) {
          return new ProgressBindingImpl(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_third_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPGRADE: {
        if ("layout/activity_upgrade_0".equals(tag)) {
          return new DownloadBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERLOGIN: {
        if ("layout/activity_user_login_0".equals(tag)) {
          return new AdItemBinding5(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_login is invalid. Received: " + tag);
      }
      // Last case of this block, since id 50 gives (50-1)/50 = 0 while id 51 gives 1 and goes
      // elsewhere.
      case  LAYOUT_ACTIVITYUSERLOGOFF: {
        if ("layout/activity_user_logoff_0".equals(tag)) {
          return new FocusButtonBinding7(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_logoff is invalid. Received: " + tag);
      }
    }
    // An id with no case here, that is anything outside 1 to 50, matches nothing and gets null;
    // getDataBinder's group arithmetic only passes ids 1 to 50.
    return null;
  }

  /**
   * Builds bindings for local ids 51 through 100, the block where (id-1)/50 is 1: the
   * activity_video_app and activity_web layouts, the dialog_ layouts, the two exo_player_ layouts,
   * and fragment_category through fragment_personal. The tag rule is the same as in the first
   * block: one exact "layout/<name>_0" string per id, else IllegalArgumentException. Example: id
   * 80 with tag "layout/dialog_subscribe_0" returns a new ButtonGridBinding2.
   */
  private final ViewDataBinding createDialogFragmentBinding(DataBindingComponent parser, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      // Id 51 is the first id here, because (51-1)/50 = 1; it is an activity layout even though
      // most layouts in this block are dialogs and fragments.
      case  LAYOUT_ACTIVITYVIDEOAPP: {
        if ("layout/activity_video_app_0".equals(tag)) {
          return new ProgressCardBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new SimpleFrameBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADPLAYER: {
        if ("layout/dialog_ad_player_0".equals(tag)) {
          return new AdBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ad_player is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGALERT: {
        if ("layout/dialog_alert_0".equals(tag)) {
          return new AppDetailBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAPPDELETE: {
        if ("layout/dialog_app_delete_0".equals(tag)) {
          return new ActionButtonsBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_delete is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAPPINFO: {
        if ("layout/dialog_app_info_0".equals(tag)) {
          return new FocusButtonBindingImpl(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAPPPAID: {
        if ("layout/dialog_app_paid_0".equals(tag)) {
          return new CardItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_paid is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAPPRUN: {
        if ("layout/dialog_app_run_0".equals(tag)) {
          return new ItemDetailBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_run is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAUTHCHECK: {
        if ("layout/dialog_auth_check_0".equals(tag)) {
          return new ButtonPanelBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_auth_check is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAUTHORIZERELIEVE: {
        if ("layout/dialog_authorize_relieve_0".equals(tag)) {
          return new AppButtonsBindingImpl(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_authorize_relieve is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCERTIFICATEDETAIL: {
        if ("layout/dialog_certificate_detail_0".equals(tag)) {
          return new FiveTextBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_certificate_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCLEAN: {
        if ("layout/dialog_clean_0".equals(tag)) {
          return new ClearLayerBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_clean is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMODITYDETAI: {
        if ("layout/dialog_commodity_detai_0".equals(tag)) {
          return new RoundCardBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_commodity_detai is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMODITYEXCHANGE: {
        if ("layout/dialog_commodity_exchange_0".equals(tag)) {
          return new ButtonPanelBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_commodity_exchange is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCREDITPRIZE: {
        if ("layout/dialog_credit_prize_0".equals(tag)) {
          return new FocusButtonsBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_credit_prize is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDETAILDESCRIPTION: {
        if ("layout/dialog_detail_description_0".equals(tag)) {
          return new MessageBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_detail_description is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDETAILIMG: {
        if ("layout/dialog_detail_img_0".equals(tag)) {
          return new DownloadItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_detail_img is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDETAILINFO: {
        if ("layout/dialog_detail_info_0".equals(tag)) {
          return new MessageBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_detail_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDETAILVIDEO: {
        if ("layout/dialog_detail_video_0".equals(tag)) {
          return new DownloadItemBindingImpl(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_detail_video is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDOWNAD: {
        if ("layout/dialog_down_ad_0".equals(tag)) {
          return new AdItemBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_down_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGENVSERVICES: {
        if ("layout/dialog_env_services_0".equals(tag)) {
          return new DeviceListBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_env_services is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXITRETENTION: {
        if ("layout/dialog_exit_retention_0".equals(tag)) {
          return new ButtonRowBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exit_retention is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGOAL: {
        if ("layout/dialog_goal_0".equals(tag)) {
          return new LinearIconBindingImpl(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGORDERDETAILQR: {
        if ("layout/dialog_order_detail_qr_0".equals(tag)) {
          return new ImageLayoutBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_order_detail_qr is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPAYORDER: {
        if ("layout/dialog_pay_order_0".equals(tag)) {
          return new ImageTextItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay_order is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERMISSION: {
        if ("layout/dialog_permission_0".equals(tag)) {
          return new ScrollSpanBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRIVACY: {
        if ("layout/dialog_privacy_0".equals(tag)) {
          return new ProgressCardBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRIZEHAND: {
        if ("layout/dialog_prize_hand_0".equals(tag)) {
          return new FocusButtonBinding8(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_prize_hand is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELFUPGRADE: {
        if ("layout/dialog_self_upgrade_0".equals(tag)) {
          return new ProgressButtonBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_self_upgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSUBSCRIBE: {
        if ("layout/dialog_subscribe_0".equals(tag)) {
          return new ButtonGridBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_subscribe is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSUBSCRIBECHANGE: {
        if ("layout/dialog_subscribe_change_0".equals(tag)) {
          return new DownloadItemBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_subscribe_change is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUSERLOGOUT: {
        if ("layout/dialog_user_logout_0".equals(tag)) {
          return new DetailBindingImpl(parser, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_logout is invalid. Received: " + tag);
      }
      // Ids 83 and 84 are the two exo_player_ layouts; they sit in this block purely by their
      // position in the id order.
      case  LAYOUT_EXOPLAYERERROR: {
        if ("layout/exo_player_error_0".equals(tag)) {
          return new ImageButtonBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for exo_player_error is invalid. Received: " + tag);
      }
      case  LAYOUT_EXOPLAYERVIEWPLACEHOLDER: {
        if ("layout/exo_player_view_placeholder_0".equals(tag)) {
          return new PlayerCardBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for exo_player_view_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATEGORY: {
        if ("layout/fragment_category_0".equals(tag)) {
          return new SpanGridBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTENT: {
        if ("layout/fragment_content_0".equals(tag)) {
          return new TabVerticalGridBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREDITACTIVEAPP: {
        if ("layout/fragment_credit_active_app_0".equals(tag)) {
          return new CategoryBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_credit_active_app is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREDITACTIVEDRAW: {
        if ("layout/fragment_credit_active_draw_0".equals(tag)) {
          return new CreditDrawBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_credit_active_draw is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREDITCERTIFICATE: {
        if ("layout/fragment_credit_certificate_0".equals(tag)) {
          return new GridPageBinding4(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_credit_certificate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREDITCOUPON: {
        if ("layout/fragment_credit_coupon_0".equals(tag)) {
          return new GridPageBinding5(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_credit_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREDITORDER: {
        if ("layout/fragment_credit_order_0".equals(tag)) {
          return new LoadMoreGridBinding7(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_credit_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREDITORDERQR: {
        if ("layout/fragment_credit_orderqr_0".equals(tag)) {
          return new ImageLayoutBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_credit_orderqr is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREDITRECORD: {
        if ("layout/fragment_credit_record_0".equals(tag)) {
          return new LoadingGridBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_credit_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAIL: {
        if ("layout/fragment_detail_0".equals(tag)) {
          return new DownloadPageBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAILSPECIAL: {
        if ("layout/fragment_detail_special_0".equals(tag)) {
          return new PlatePlayerBindingImpl(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_special is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDYNAMICAPP: {
        if ("layout/fragment_dynamic_app_0".equals(tag)) {
          return new FrameBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_app is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAY: {
        if ("layout/fragment_pay_0".equals(tag)) {
          return new DetailPageBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYAGREEMENT: {
        if ("layout/fragment_payagreement_0".equals(tag)) {
          return new ScrollPanelBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payagreement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYLOGIN: {
        if ("layout/fragment_paylogin_0".equals(tag)) {
          return new AdDownloadBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paylogin is invalid. Received: " + tag);
      }
      // Id 100 is the last of this block, since (100-1)/50 = 1 and (101-1)/50 = 2.
      case  LAYOUT_FRAGMENTPERSONAL: {
        if ("layout/fragment_personal_0".equals(tag)) {
          return new TabGridBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
      }
    }
    // Reached only for ids without a case here, that is outside 51 to 100, which getDataBinder
    // never passes to this method.
    return null;
  }

  /**
   * Builds bindings for local ids 101 through 150, where (id-1)/50 is 2: fragment_plugin through
   * the fragment_topic_ layouts, then item_ad_view through item_detail_menu. A wrong tag for one
   * of these ids throws IllegalArgumentException. Example: id 137 with tag
   * "layout/item_credit_img_0" returns a new PlateDetailBinding5Impl.
   */
  private final ViewDataBinding createFragmentItemBinding(DataBindingComponent parser, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      // Id 101 opens this block, because (101-1)/50 = 2.
      case  LAYOUT_FRAGMENTPLUGIN: {
        if ("layout/fragment_plugin_0".equals(tag)) {
          return new SimpleContainerBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plugin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANK: {
        if ("layout/fragment_rank_0".equals(tag)) {
          return new RankGridBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHAPP: {
        if ("layout/fragment_search_app_0".equals(tag)) {
          return new LoadMoreGridBinding5(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_app is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHVIDEO: {
        if ("layout/fragment_search_video_0".equals(tag)) {
          return new GridLoadMoreBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHIRDAUTHRIZE: {
        if ("layout/fragment_third_authrize_0".equals(tag)) {
          return new ItemFocusBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_third_authrize is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHIRDBIND: {
        if ("layout/fragment_third_bind_0".equals(tag)) {
          return new RoundItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_third_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHIRDLOGIN: {
        if ("layout/fragment_third_login_0".equals(tag)) {
          return new AdItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_third_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHIRDSWITCH: {
        if ("layout/fragment_third_switch_0".equals(tag)) {
          return new HorizontalGridBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_third_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHIRDWEB: {
        if ("layout/fragment_third_web_0".equals(tag)) {
          return new ScrollPanelBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_third_web is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPICFIVE: {
        if ("layout/fragment_topic_five_0".equals(tag)) {
          return new VideoPlayerBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic_five is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPICFOUR: {
        if ("layout/fragment_topic_four_0".equals(tag)) {
          return new TopicListBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic_four is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPICONE: {
        if ("layout/fragment_topic_one_0".equals(tag)) {
          return new TopicListBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic_one is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPICTHREE: {
        if ("layout/fragment_topic_three_0".equals(tag)) {
          return new TopicListBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic_three is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPICTWO: {
        if ("layout/fragment_topic_two_0".equals(tag)) {
          return new TopicBinding5(parser, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic_two is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADVIEW: {
        if ("layout/item_ad_view_0".equals(tag)) {
          return new AdTaskBinding6(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPUNINSTALL: {
        if ("layout/item_app_uninstall_0".equals(tag)) {
          return new UninstallAppItemBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_app_uninstall is invalid. Received: " + tag);
      }
      // The tag for id 117 ends in "2_0", so a root tagged "layout/item_app_uninstall_0" belongs
      // to id 116 and fails here.
      case  LAYOUT_ITEMAPPUNINSTALL2: {
        if ("layout/item_app_uninstall2_0".equals(tag)) {
          return new UninstallAppBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_app_uninstall2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUTHORIZEAPP: {
        if ("layout/item_authorize_app_0".equals(tag)) {
          return new ConsumerAuthBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_authorize_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOXMESSAGE: {
        if ("layout/item_box_message_0".equals(tag)) {
          return new MessageItemBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_box_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRIDGEPLAYERLIST: {
        if ("layout/item_bridge_player_list_0".equals(tag)) {
          return new VideoAssetBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_bridge_player_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYADVIEW: {
        if ("layout/item_category_ad_view_0".equals(tag)) {
          return new AdTaskItemBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_category_ad_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYCONTENT: {
        if ("layout/item_category_content_0".equals(tag)) {
          return new CategoryItemBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_category_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYCONTENTNORMAL: {
        if ("layout/item_category_content_normal_0".equals(tag)) {
          return new CategoryItemBinding4(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_category_content_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYMENU: {
        if ("layout/item_category_menu_0".equals(tag)) {
          return new CategoryMenuBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_category_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMUNITY: {
        if ("layout/item_community_0".equals(tag)) {
          return new CommunityAssetItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_community is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMUNITYAPP: {
        if ("layout/item_community_app_0".equals(tag)) {
          return new CommunityAssetBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_community_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTENTRANK: {
        if ("layout/item_content_rank_0".equals(tag)) {
          return new ImageCardBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_content_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREDITACTIVE: {
        if ("layout/item_credit_active_0".equals(tag)) {
          return new CreditConfigBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_active is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREDITACTIVEAPP: {
        if ("layout/item_credit_active_app_0".equals(tag)) {
          return new CategoryItemBinding6(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_active_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREDITAPP: {
        if ("layout/item_credit_app_0".equals(tag)) {
          return new CategoryItemBinding8(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREDITAPPLIST: {
        if ("layout/item_credit_applist_0".equals(tag)) {
          return new CreditAppItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_applist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREDITCERTIFICATE: {
        if ("layout/item_credit_certificate_0".equals(tag)) {
          return new CertificateItemBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_certificate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREDITCOMMODITY: {
        if ("layout/item_credit_commodity_0".equals(tag)) {
          return new CreditGoodsBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_commodity is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREDITCOUPON: {
        if ("layout/item_credit_coupon_0".equals(tag)) {
          return new CreditCouponBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREDITDETAIL: {
        if ("layout/item_credit_detail_0".equals(tag)) {
          return new CreditDetailBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREDITDRAW: {
        if ("layout/item_credit_draw_0".equals(tag)) {
          return new CreditDrawBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_draw is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREDITIMG: {
        if ("layout/item_credit_img_0".equals(tag)) {
          return new PlateDetailBinding5Impl(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREDITORDER: {
        if ("layout/item_credit_order_0".equals(tag)) {
          return new CreditOrderBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREDITPROPERTYMENU: {
        if ("layout/item_credit_property_menu_0".equals(tag)) {
          return new CreditItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_property_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREDITRECORD: {
        if ("layout/item_credit_record_0".equals(tag)) {
          return new CreditRecordBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILADVIEW: {
        if ("layout/item_detail_ad_view_0".equals(tag)) {
          return new AdTaskCompactBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_ad_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILAPPPERMISSION: {
        if ("layout/item_detail_app_permission_0".equals(tag)) {
          return new TitleButtonBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_app_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILASSET: {
        if ("layout/item_detail_asset_0".equals(tag)) {
          return new AssetVideoBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_asset is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILASSETIMG: {
        if ("layout/item_detail_asset_img_0".equals(tag)) {
          return new DetailDescriptionBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_asset_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILASSETVIDEO: {
        if ("layout/item_detail_asset_video_0".equals(tag)) {
          return new DetailDescriptionBinding4(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_asset_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILDATAHORIZON: {
        if ("layout/item_detail_data_horizon_0".equals(tag)) {
          return new AppItemBinding5(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_data_horizon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILDESCRIPTION: {
        if ("layout/item_detail_description_0".equals(tag)) {
          return new DetailDescriptionBinding6(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_description is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILDESCRIPTIONAD: {
        if ("layout/item_detail_description_ad_0".equals(tag)) {
          return new AdTaskSlotBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_description_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILDESCRIPTIONIMG: {
        if ("layout/item_detail_description_img_0".equals(tag)) {
          return new DetailDescriptionBinding8(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_description_img is invalid. Received: " + tag);
      }
      // Id 150 closes this block, because (150-1)/50 = 2 still, while 151 gives 3.
      case  LAYOUT_ITEMDETAILMENU: {
        if ("layout/item_detail_menu_0".equals(tag)) {
          return new DetailMenuBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_menu is invalid. Received: " + tag);
      }
    }
    // Reached only for ids without a case here, that is outside 101 to 150, which getDataBinder
    // never passes to this method.
    return null;
  }

  /**
   * Builds bindings for local ids 151 through 200, where (id-1)/50 is 3: item_detail_more through
   * item_search_content. Each id has one accepted tag string, and any other tag throws
   * IllegalArgumentException. Example: R.layout.item_rank reads back 189, (189-1)/50 = 3, and tag
   * "layout/item_rank_0" gives a new VerticalGridBinding2.
   */
  private final ViewDataBinding createItemBinding(DataBindingComponent parser, View view, int layoutId,
      Object tag) {
    switch(layoutId) {
      // Id 151 opens this block, because (151-1)/50 = 3; its neighbour item_detail_menu, id 150,
      // is handled by the previous factory.
      case  LAYOUT_ITEMDETAILMORE: {
        if ("layout/item_detail_more_0".equals(tag)) {
          return new DetailInfoBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILRECOMMEND: {
        if ("layout/item_detail_recommend_0".equals(tag)) {
          return new AppBannerBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILRECOMMENDCOMMODITY: {
        if ("layout/item_detail_recommend_commodity_0".equals(tag)) {
          return new SaleCommodityBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_recommend_commodity is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILRECOMMENDFIXED: {
        if ("layout/item_detail_recommend_fixed_0".equals(tag)) {
          return new DetailPosterBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_recommend_fixed is invalid. Received: " + tag);
      }
      // Id 155's tag has "fixed2_0", distinct from id 154's "fixed_0", so the two
      // item_detail_recommend_fixed layouts can't be mixed up here.
      case  LAYOUT_ITEMDETAILRECOMMENDFIXED2: {
        if ("layout/item_detail_recommend_fixed2_0".equals(tag)) {
          return new RecommendPosterBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_recommend_fixed2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILRECOMMENDVIDEO: {
        if ("layout/item_detail_recommend_video_0".equals(tag)) {
          return new DetailRecommendItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_recommend_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILSECTIONTITLE: {
        if ("layout/item_detail_section_title_0".equals(tag)) {
          return new DescriptionTextBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_section_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEINFO: {
        if ("layout/item_device_info_0".equals(tag)) {
          return new DeviceBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOWNADVIEW: {
        if ("layout/item_down_ad_view_0".equals(tag)) {
          return new AdTaskItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_down_ad_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOWNLOADLIST: {
        if ("layout/item_download_list_0".equals(tag)) {
          return new AppItemBinding7(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_download_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMENVDEVICE: {
        if ("layout/item_env_device_0".equals(tag)) {
          return new EnvDevItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_env_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMENVSERVICE: {
        if ("layout/item_env_service_0".equals(tag)) {
          return new EnvServiceBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_env_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMENVSERVICECONTENT: {
        if ("layout/item_env_service_content_0".equals(tag)) {
          return new EnvDevBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_env_service_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXITRETENTIONAPP: {
        if ("layout/item_exit_retention_app_0".equals(tag)) {
          return new AppItemBinding11(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_exit_retention_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXITRETENTIONPOSTER: {
        if ("layout/item_exit_retention_poster_0".equals(tag)) {
          return new ImageGridItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_exit_retention_poster is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOOTER: {
        if ("layout/item_footer_0".equals(tag)) {
          return new FocusButtonPairBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEBANNER: {
        if ("layout/item_home_banner_0".equals(tag)) {
          return new PlateDetailBinding8(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_home_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEDATAHORIZON: {
        if ("layout/item_home_data_horizon_0".equals(tag)) {
          return new PlateItemBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_home_data_horizon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEDATAVERTICAL: {
        if ("layout/item_home_data_vertical_0".equals(tag)) {
          return new PlateDataBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_home_data_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEGIF: {
        if ("layout/item_home_gif_0".equals(tag)) {
          return new PlateDetailBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_home_gif is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPLATE: {
        if ("layout/item_home_plate_0".equals(tag)) {
          return new PlateDetailBinding4(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_home_plate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPLATESEARCH: {
        if ("layout/item_home_plate_search_0".equals(tag)) {
          return new PlateSearchBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_home_plate_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPLATESEARCH2: {
        if ("layout/item_home_plate_search2_0".equals(tag)) {
          return new WrapLayoutItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_home_plate_search2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTUBINSTALL: {
        if ("layout/item_home_stub_install_0".equals(tag)) {
          return new FocusButtonBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_home_stub_install is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTUBSUBSCRIPT: {
        if ("layout/item_home_stub_subscript_0".equals(tag)) {
          return new SubscriptBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_home_stub_subscript is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESTUBTITLE: {
        if ("layout/item_home_stub_title_0".equals(tag)) {
          return new PlateTitleBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_home_stub_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEVIDEO: {
        if ("layout/item_home_video_0".equals(tag)) {
          return new PlateDetailBinding7(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_home_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSTALLATION: {
        if ("layout/item_installation_0".equals(tag)) {
          return new AppDownloadBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_installation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLONGVSOURCE: {
        if ("layout/item_longv_source_0".equals(tag)) {
          return new DataItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_longv_source is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMANAGERAPPLIST: {
        if ("layout/item_manager_app_list_0".equals(tag)) {
          return new AppInfoBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_manager_app_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGE: {
        if ("layout/item_message_0".equals(tag)) {
          return new MessageItemBinding4(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYORDER: {
        if ("layout/item_payorder_0".equals(tag)) {
          return new PayOrderBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_payorder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALBANNER: {
        if ("layout/item_personal_banner_0".equals(tag)) {
          return new PersonalBannerBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALFUNCTION: {
        if ("layout/item_personal_function_0".equals(tag)) {
          return new PersonalFunctionBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_function is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALPUSHRMD: {
        if ("layout/item_personal_push_rmd_0".equals(tag)) {
          return new PersonalRmdItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_push_rmd is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALRECOMMEND: {
        if ("layout/item_personal_recommend_0".equals(tag)) {
          return new AppDetailBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLATEVIDEO: {
        if ("layout/item_plate_video_0".equals(tag)) {
          return new PlateVideoBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_plate_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYERLIST: {
        if ("layout/item_player_list_0".equals(tag)) {
          return new AssetBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_player_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRANK: {
        if ("layout/item_rank_0".equals(tag)) {
          return new VerticalGridBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRANKCONTENT: {
        if ("layout/item_rank_content_0".equals(tag)) {
          return new RankAppBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_rank_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRANKLIST: {
        if ("layout/item_rank_list_0".equals(tag)) {
          return new RankItemBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_rank_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRANKMORE: {
        if ("layout/item_rank_more_0".equals(tag)) {
          return new RankAppBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_rank_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRANKTITLE: {
        if ("layout/item_rank_title_0".equals(tag)) {
          return new RankItemBinding5(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_rank_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECOMMEND: {
        if ("layout/item_recommend_0".equals(tag)) {
          return new AppItemBinding14(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECOMMENDTITLE: {
        if ("layout/item_recommend_title_0".equals(tag)) {
          return new SimpleTextBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSALEDESCRIPTION: {
        if ("layout/item_sale_description_0".equals(tag)) {
          return new RoundedTextBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_sale_description is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSALEMAIN: {
        if ("layout/item_sale_main_0".equals(tag)) {
          return new TitleBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_sale_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSALEVIDEO: {
        if ("layout/item_sale_video_0".equals(tag)) {
          return new PlayerItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_sale_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHCOMMENDTITLEPADING: {
        if ("layout/item_search_commend_title_pading_0".equals(tag)) {
          return new HtmlTextBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_search_commend_title_pading is invalid. Received: " + tag);
      }
      // Id 200 closes this block; the remaining item_search_ layouts, from id 201, go to
      // createItemLayoutBinding.
      case  LAYOUT_ITEMSEARCHCONTENT: {
        if ("layout/item_search_content_0".equals(tag)) {
          return new AppItemBinding9(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_search_content is invalid. Received: " + tag);
      }
    }
    // Reached only for ids without a case here, that is outside 151 to 200, which getDataBinder
    // never passes to this method.
    return null;
  }

  /**
   * Builds bindings for local ids 201 through 250, where (id-1)/50 is 4: item_search_footer
   * through item_wrap_ad_view, then layout_ad_header through layout_shared_player_view. A
   * mismatched tag throws IllegalArgumentException naming the expected layout. Example: id 230
   * with tag "layout/item_wrap_ad_view_0" returns a new AdTaskContentBinding.
   */
  private final ViewDataBinding createItemLayoutBinding(DataBindingComponent parser, View view, int layoutId,
      Object tag) {
    switch(layoutId) {
      // Id 201 opens this block, because (201-1)/50 = 4.
      case  LAYOUT_ITEMSEARCHFOOTER: {
        if ("layout/item_search_footer_0".equals(tag)) {
          return new FocusButtonBinding4(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_search_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHGUESSFOOTER: {
        if ("layout/item_search_guess_footer_0".equals(tag)) {
          return new FocusButtonBarBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_search_guess_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHGUESSHEADER: {
        if ("layout/item_search_guess_header_0".equals(tag)) {
          return new ItemTextBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_search_guess_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHGUESSKEY: {
        if ("layout/item_search_guess_key_0".equals(tag)) {
          return new SimpleTextBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_search_guess_key is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHOTKEY: {
        if ("layout/item_search_hotkey_0".equals(tag)) {
          return new SearchHotKeyBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hotkey is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHKEY: {
        if ("layout/item_search_key_0".equals(tag)) {
          return new SearchKeyItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_search_key is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHLOADMORE: {
        if ("layout/item_search_loadmore_0".equals(tag)) {
          return new FourIconBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_search_loadmore is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHLONGV: {
        if ("layout/item_search_longv_0".equals(tag)) {
          return new LongVideoAppBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_search_longv is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHRECOMMEND: {
        if ("layout/item_search_recommend_0".equals(tag)) {
          return new AppItemBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_search_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHRECOMMENDADVIEW: {
        if ("layout/item_search_recommend_ad_view_0".equals(tag)) {
          return new AdTaskBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_search_recommend_ad_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHRECOMMENDPOSTER: {
        if ("layout/item_search_recommend_poster_0".equals(tag)) {
          return new AppItemViewBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_search_recommend_poster is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHSHORTTITLE: {
        if ("layout/item_search_short_title_0".equals(tag)) {
          return new LinearTextBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_search_short_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHSHORTV: {
        if ("layout/item_search_shortv_0".equals(tag)) {
          return new ShortVideoItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_search_shortv is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHTITLEPADING: {
        if ("layout/item_search_title_pading_0".equals(tag)) {
          return new DescriptionBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_search_title_pading is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSECTIONTITLE: {
        if ("layout/item_section_title_0".equals(tag)) {
          return new HtmlTextBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_section_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBSCRIBECATEGORY: {
        if ("layout/item_subscribe_category_0".equals(tag)) {
          return new AppCategoryBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_subscribe_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBSCRIBECONTENT: {
        if ("layout/item_subscribe_content_0".equals(tag)) {
          return new SubscribeItemBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_subscribe_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBSCRIBEINSERT: {
        if ("layout/item_subscribe_insert_0".equals(tag)) {
          return new RoundItemBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_subscribe_insert is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBSCRIBEINSERTAPP: {
        if ("layout/item_subscribe_insert_app_0".equals(tag)) {
          return new AppInfoBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_subscribe_insert_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBSCRIBETITLE: {
        if ("layout/item_subscribe_title_0".equals(tag)) {
          return new TitleTextBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_subscribe_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTAB: {
        if ("layout/item_tab_0".equals(tag)) {
          return new HomeMenuBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTABSTUB: {
        if ("layout/item_tab_stub_0".equals(tag)) {
          return new ImageBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_tab_stub is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHIRDUSERHISTORY: {
        if ("layout/item_third_user_history_0".equals(tag)) {
          return new UserProfileBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_third_user_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPICFIVE: {
        if ("layout/item_topic_five_0".equals(tag)) {
          return new TopicItemViewBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_five is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPICFOUR: {
        if ("layout/item_topic_four_0".equals(tag)) {
          return new TopicItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_four is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPICONE: {
        if ("layout/item_topic_one_0".equals(tag)) {
          return new TopicItemBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_one is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPICTHREE: {
        if ("layout/item_topic_three_0".equals(tag)) {
          return new TopicBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPICTWO: {
        if ("layout/item_topic_two_0".equals(tag)) {
          return new TopicSceneBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_two is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERHISTORY: {
        if ("layout/item_user_history_0".equals(tag)) {
          return new UserProfileBinding4(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_user_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWRAPADVIEW: {
        if ("layout/item_wrap_ad_view_0".equals(tag)) {
          return new AdTaskContentBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for item_wrap_ad_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTADHEADER: {
        if ("layout/layout_ad_header_0".equals(tag)) {
          return new AdContainerBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_ad_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTADVIEW: {
        if ("layout/layout_ad_view_0".equals(tag)) {
          return new StubContainerBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_ad_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBRIDGEPLAYER: {
        if ("layout/layout_bridge_player_0".equals(tag)) {
          return new DetailPageBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_bridge_player is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMPONENTCREDITITEMRECYCLER: {
        if ("layout/layout_component_credit_item_recycler_0".equals(tag)) {
          return new ComponentListBinding5(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_component_credit_item_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMPONENTGROUP: {
        if ("layout/layout_component_group_0".equals(tag)) {
          return new ComponentListBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_component_group is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMPONENTITEMRECYCLER: {
        if ("layout/layout_component_item_recycler_0".equals(tag)) {
          return new ComponentListBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_component_item_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCONTENTRANK: {
        if ("layout/layout_content_rank_0".equals(tag)) {
          return new HorizontalGridItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_content_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCONTENTRANKITEM: {
        if ("layout/layout_content_rank_item_0".equals(tag)) {
          return new VerticalGridBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_content_rank_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCREDITHEADER: {
        if ("layout/layout_credit_header_0".equals(tag)) {
          return new AppDetailBinding5(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_credit_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDETAILAPPHEADER: {
        if ("layout/layout_detail_app_header_0".equals(tag)) {
          return new DetailFragmentBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_app_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDETAILPLAYER: {
        if ("layout/layout_detail_player_0".equals(tag)) {
          return new AdVideoBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_player is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDETAILVIDEOHEADER: {
        if ("layout/layout_detail_video_header_0".equals(tag)) {
          return new AppDetailBinding9(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_video_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDOWNLOADPLUGIN: {
        if ("layout/layout_download_plugin_0".equals(tag)) {
          return new ConstraintTextBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_download_plugin is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDOWNLOADTITLEBAR: {
        if ("layout/layout_download_titlebar_0".equals(tag)) {
          return new ItemAppBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_download_titlebar is invalid. Received: " + tag);
      }
      // Id 245 builds PlatePlayerBinding, while id 95 in the second block builds
      // PlatePlayerBindingImpl; the two are separate classes and neither case falls back to the
      // other.
      case  LAYOUT_LAYOUTHOMEPLATEVIDEO: {
        if ("layout/layout_home_plate_video_0".equals(tag)) {
          return new PlatePlayerBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_plate_video is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMESSAGEBOX: {
        if ("layout/layout_message_box_0".equals(tag)) {
          return new ImageListBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_message_box is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPAYITEM: {
        if ("layout/layout_pay_item_0".equals(tag)) {
          return new CardItemBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_pay_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPERSONALHEADER: {
        if ("layout/layout_personal_header_0".equals(tag)) {
          return new AppDetailHeaderBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_personal_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLATEPLAYER: {
        if ("layout/layout_plate_player_0".equals(tag)) {
          return new PlayerViewBindingImpl(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_plate_player is invalid. Received: " + tag);
      }
      // Id 250 closes this block, because (250-1)/50 = 4 and (251-1)/50 = 5.
      case  LAYOUT_LAYOUTSHAREDPLAYERVIEW: {
        if ("layout/layout_shared_player_view_0".equals(tag)) {
          return new DetailContentItemBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_shared_player_view is invalid. Received: " + tag);
      }
    }
    // Reached only for ids without a case here, that is outside 201 to 250, which getDataBinder
    // never passes to this method.
    return null;
  }

  /**
   * Builds bindings for local ids 251 through 259, the only block with fewer than 50 cases, nine
   * in all, since (259-1)/50 = 5 is the highest group. It covers layout_standard_player through
   * layout_titlebar, popup_source_select, and the three view_ layouts. Example: id 258 with tag
   * "layout/view_search_0" returns a new SearchBinding, and any other tag for 258 throws
   * IllegalArgumentException.
   */
  private final ViewDataBinding createLayoutViewBinding(DataBindingComponent parser, View view, int layoutId,
      Object tag) {
    switch(layoutId) {
      // Id 251 opens the last block, because (251-1)/50 = 5.
      case  LAYOUT_LAYOUTSTANDARDPLAYER: {
        if ("layout/layout_standard_player_0".equals(tag)) {
          return new VideoPlayerBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_standard_player is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTAB: {
        if ("layout/layout_tab_0".equals(tag)) {
          return new ListPageBinding3(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTITLEFOCUSSTUB: {
        if ("layout/layout_title_focus_stub_0".equals(tag)) {
          return new RoundCardBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_focus_stub is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTITLEBAR: {
        if ("layout/layout_titlebar_0".equals(tag)) {
          return new DetailPageBinding2(parser, view);
        }
        throw new IllegalArgumentException("The tag for layout_titlebar is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPSOURCESELECT: {
        if ("layout/popup_source_select_0".equals(tag)) {
          return new LoadMoreGridBinding4(parser, view);
        }
        throw new IllegalArgumentException("The tag for popup_source_select is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDETAILPROGRESSTEXT: {
        if ("layout/view_detail_progress_text_0".equals(tag)) {
          return new ProgressInfoBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for view_detail_progress_text is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROGRESSTEXT: {
        if ("layout/view_progress_text_0".equals(tag)) {
          return new ItemProgressBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for view_progress_text is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEARCH: {
        if ("layout/view_search_0".equals(tag)) {
          return new SearchBinding(parser, view);
        }
        throw new IllegalArgumentException("The tag for view_search is invalid. Received: " + tag);
      }
      // Id 259 is the highest local id, so this is the last case of the last factory.
      case  LAYOUT_VIEWTOPIC: {
        if ("layout/view_topic_0".equals(tag)) {
          return new TopicItemBinding4(parser, view);
        }
        throw new IllegalArgumentException("The tag for view_topic is invalid. Received: " + tag);
      }
    }
    // Reached only for ids without a case here, that is outside 251 to 259; getDataBinder sends
    // this method nothing higher, as no local id exceeds 259.
    return null;
  }

  /**
   * Returns a new list of three other mappers: the data-binding library's base adapters mapper and
   * the mappers of the com.lorvirel.common and com.lorvirel.proxy packages. The data-binding
   * library collects these along with this one, so layouts this class answers with null or 0 can
   * be resolved by one of them instead.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below; the list is built fresh on each call, so a caller
    // that changes it does not change what later calls return.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The library's own mapper comes first, followed by the two package mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lorvirel.common.DataBinderMapperImpl());
    result.add(new com.lorvirel.proxy.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binds an already inflated root view for one layout. The R.layout id becomes a local id through
   * INTERNAL_LAYOUT_ID_LOOKUP, an unknown layout returns null, and a root without a tag throws
   * RuntimeException. Otherwise (local id - 1)/50 picks one of six factories, and a factory's
   * IllegalArgumentException for a wrong tag passes through. Example: R.layout.view_topic reads
   * back 259, 258/50 = 5, and tag "layout/view_topic_0" yields a new TopicItemBinding4.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent parser, View view, int layoutId) {
    // A layout of another module reads back as 0, the SparseIntArray default, since no put above
    // stores 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Testing for 0 matters because Java's integer division truncates toward zero. Without this
    // check, id 0 would give (0-1)/50 = 0 and reach createActivityBinding, and an untagged root of
    // a foreign layout would throw below instead of getting null.
    if(localizedLayoutId > 0) {
      // The root's tag carries the "layout/<name>_0" string that each factory compares; it is read
      // once and passed down unchanged.
      final Object tag = view.getTag();
      // Checked before dispatch, so no factory ever sees a null tag; a missing tag gives
      // RuntimeException, while a present but wrong tag gives the factory's
      // IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // Local ids 1 to 50: 1 gives 0/50 = 0 and 50 gives 49/50 = 0.
        case 0: {
          return createActivityBinding(parser, view, localizedLayoutId, tag);
        }
        // Local ids 51 to 100: 51 gives 50/50 = 1 and 100 gives 99/50 = 1.
        case 1: {
          return createDialogFragmentBinding(parser, view, localizedLayoutId, tag);
        }
        // Local ids 101 to 150: 101 gives 100/50 = 2 and 150 gives 149/50 = 2.
        case 2: {
          return createFragmentItemBinding(parser, view, localizedLayoutId, tag);
        }
        // Local ids 151 to 200: 151 gives 150/50 = 3 and 200 gives 199/50 = 3.
        case 3: {
          return createItemBinding(parser, view, localizedLayoutId, tag);
        }
        // Local ids 201 to 250: 201 gives 200/50 = 4 and 250 gives 249/50 = 4.
        case 4: {
          return createItemLayoutBinding(parser, view, localizedLayoutId, tag);
        }
        // Local ids 251 to 259: 251 gives 250/50 = 5 and 259 gives 258/50 = 5, so no sixth group
        // or later case is needed.
        case 5: {
          return createLayoutViewBinding(parser, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned when the layout is not in the lookup table; every local id from 1 to 259 falls in
    // one of the six cases above.
    return null;
  }

  /**
   * Variant for a layout given as several root views. It returns null for a null or empty array,
   * throws RuntimeException when the first view of a known layout has no tag, and otherwise also
   * returns null, since this mapper builds no binding from an array of roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent parser, View[] views, int layoutId) {
    // Returning here first keeps the views[0] access below from failing on a null or zero-length
    // array.
    if (views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 means the layout is not one of the 259 handled
    // here, and no tag is checked.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not looked at.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id. Returns 0 for a null tag and
   * for any string that is not one of the 259 keys. Example: "layout/item_rank_0" gives
   * R.layout.item_rank, while "layout/item_rank_1" or "item_rank" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early also leaves LayoutTagHolder uninitialized when only null tags have been
    // asked about, as the holder's map is first touched on the next line.
    if (tag == null) {
      return 0;
    }
    // First access to LayoutTagHolder.layoutIds runs its static initializer, so the 259-entry map
    // is built on the first non-null lookup rather than when this class loads.
    Integer tmpVal = LayoutTagHolder.layoutIds.get(tag);
    // The null test has to come before unboxing, because unboxing the null returned for a missing
    // key would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A holder class, which Java initializes on first use. That defers building the tag map until
   * getLayoutId needs it, and class initialization runs once and is visible to all threads, with
   * no locking in this code.
   */
  private static class LayoutTagHolder {
    /**
     * Keyed by the exact tag strings the factories compare against, with R.layout ids as values.
     * An initial capacity of 259 lets all 259 entries go in at the default load factor without a
     * rehash.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(259);

    static {
      // Entries follow the same order as the constants and the lookup puts. A key edited here but
      // not in its factory case makes getLayoutId return an id for a tag that getDataBinder
      // rejects, or the reverse.
      layoutIds.put("layout/activity_app_list_0", R.layout.activity_app_list);
      layoutIds.put("layout/activity_app_manager_0", R.layout.activity_app_manager);
      layoutIds.put("layout/activity_app_uninstall_0", R.layout.activity_app_uninstall);
      layoutIds.put("layout/activity_auth_permission_0", R.layout.activity_auth_permission);
      layoutIds.put("layout/activity_authorize_manager_0", R.layout.activity_authorize_manager);
      layoutIds.put("layout/activity_authorize_relieve_0", R.layout.activity_authorize_relieve);
      layoutIds.put("layout/activity_bridge_app_0", R.layout.activity_bridge_app);
      layoutIds.put("layout/activity_bridge_iot_0", R.layout.activity_bridge_iot);
      layoutIds.put("layout/activity_bridge_video_0", R.layout.activity_bridge_video);
      layoutIds.put("layout/activity_commodity_0", R.layout.activity_commodity);
      layoutIds.put("layout/activity_community_0", R.layout.activity_community);
      layoutIds.put("layout/activity_consumer_0", R.layout.activity_consumer);
      layoutIds.put("layout/activity_consumer_login_0", R.layout.activity_consumer_login);
      layoutIds.put("layout/activity_credit_0", R.layout.activity_credit);
      layoutIds.put("layout/activity_credit_active_0", R.layout.activity_credit_active);
      layoutIds.put("layout/activity_credit_app_0", R.layout.activity_credit_app);
      layoutIds.put("layout/activity_credit_commodity_0", R.layout.activity_credit_commodity);
      layoutIds.put("layout/activity_credit_coupon_0", R.layout.activity_credit_coupon);
      layoutIds.put("layout/activity_credit_detail_0", R.layout.activity_credit_detail);
      layoutIds.put("layout/activity_credit_property_0", R.layout.activity_credit_property);
      layoutIds.put("layout/activity_credit_record_0", R.layout.activity_credit_record);
      layoutIds.put("layout/activity_detail_0", R.layout.activity_detail);
      layoutIds.put("layout/activity_device_info_0", R.layout.activity_device_info);
      layoutIds.put("layout/activity_download_0", R.layout.activity_download);
      layoutIds.put("layout/activity_env_0", R.layout.activity_env);
      // The key uses the layout name activity_dradelor_app, matching the tag that case 26 checks.
      layoutIds.put("layout/activity_dradelor_app_0", R.layout.activity_dradelor_app);
      layoutIds.put("layout/activity_home_0", R.layout.activity_home);
      layoutIds.put("layout/activity_installation_0", R.layout.activity_installation);
      layoutIds.put("layout/activity_message_box_0", R.layout.activity_message_box);
      layoutIds.put("layout/activity_message_setting_0", R.layout.activity_message_setting);
      layoutIds.put("layout/activity_package_uninstall_0", R.layout.activity_package_uninstall);
      layoutIds.put("layout/activity_pay_0", R.layout.activity_pay);
      layoutIds.put("layout/activity_payorder_0", R.layout.activity_payorder);
      layoutIds.put("layout/activity_paysetting_0", R.layout.activity_paysetting);
      layoutIds.put("layout/activity_rank_list_0", R.layout.activity_rank_list);
      layoutIds.put("layout/activity_recommend_uninstall_0", R.layout.activity_recommend_uninstall);
      layoutIds.put("layout/activity_report_question_0", R.layout.activity_report_question);
      layoutIds.put("layout/activity_router_0", R.layout.activity_router);
      layoutIds.put("layout/activity_sale_detail_0", R.layout.activity_sale_detail);
      layoutIds.put("layout/activity_search_0", R.layout.activity_search);
      layoutIds.put("layout/activity_setting_0", R.layout.activity_setting);
      layoutIds.put("layout/activity_shared_play_0", R.layout.activity_shared_play);
      layoutIds.put("layout/activity_special_0", R.layout.activity_special);
      layoutIds.put("layout/activity_special_category_0", R.layout.activity_special_category);
      layoutIds.put("layout/activity_subscribe_insert_0", R.layout.activity_subscribe_insert);
      layoutIds.put("layout/activity_subscribe_setting_0", R.layout.activity_subscribe_setting);
      layoutIds.put("layout/activity_third_login_0", R.layout.activity_third_login);
      layoutIds.put("layout/activity_upgrade_0", R.layout.activity_upgrade);
      layoutIds.put("layout/activity_user_login_0", R.layout.activity_user_login);
      layoutIds.put("layout/activity_user_logoff_0", R.layout.activity_user_logoff);
      // activity_video_app here is local id 51 in the other table, but this map does not store
      // local ids, only R.layout values.
      layoutIds.put("layout/activity_video_app_0", R.layout.activity_video_app);
      layoutIds.put("layout/activity_web_0", R.layout.activity_web);
      layoutIds.put("layout/dialog_ad_player_0", R.layout.dialog_ad_player);
      layoutIds.put("layout/dialog_alert_0", R.layout.dialog_alert);
      layoutIds.put("layout/dialog_app_delete_0", R.layout.dialog_app_delete);
      layoutIds.put("layout/dialog_app_info_0", R.layout.dialog_app_info);
      layoutIds.put("layout/dialog_app_paid_0", R.layout.dialog_app_paid);
      layoutIds.put("layout/dialog_app_run_0", R.layout.dialog_app_run);
      layoutIds.put("layout/dialog_auth_check_0", R.layout.dialog_auth_check);
      layoutIds.put("layout/dialog_authorize_relieve_0", R.layout.dialog_authorize_relieve);
      layoutIds.put("layout/dialog_certificate_detail_0", R.layout.dialog_certificate_detail);
      layoutIds.put("layout/dialog_clean_0", R.layout.dialog_clean);
      layoutIds.put("layout/dialog_commodity_detai_0", R.layout.dialog_commodity_detai);
      layoutIds.put("layout/dialog_commodity_exchange_0", R.layout.dialog_commodity_exchange);
      layoutIds.put("layout/dialog_credit_prize_0", R.layout.dialog_credit_prize);
      layoutIds.put("layout/dialog_detail_description_0", R.layout.dialog_detail_description);
      layoutIds.put("layout/dialog_detail_img_0", R.layout.dialog_detail_img);
      layoutIds.put("layout/dialog_detail_info_0", R.layout.dialog_detail_info);
      layoutIds.put("layout/dialog_detail_video_0", R.layout.dialog_detail_video);
      layoutIds.put("layout/dialog_down_ad_0", R.layout.dialog_down_ad);
      layoutIds.put("layout/dialog_env_services_0", R.layout.dialog_env_services);
      layoutIds.put("layout/dialog_exit_retention_0", R.layout.dialog_exit_retention);
      layoutIds.put("layout/dialog_goal_0", R.layout.dialog_goal);
      layoutIds.put("layout/dialog_order_detail_qr_0", R.layout.dialog_order_detail_qr);
      layoutIds.put("layout/dialog_pay_order_0", R.layout.dialog_pay_order);
      layoutIds.put("layout/dialog_permission_0", R.layout.dialog_permission);
      layoutIds.put("layout/dialog_privacy_0", R.layout.dialog_privacy);
      layoutIds.put("layout/dialog_prize_hand_0", R.layout.dialog_prize_hand);
      layoutIds.put("layout/dialog_self_upgrade_0", R.layout.dialog_self_upgrade);
      layoutIds.put("layout/dialog_subscribe_0", R.layout.dialog_subscribe);
      layoutIds.put("layout/dialog_subscribe_change_0", R.layout.dialog_subscribe_change);
      layoutIds.put("layout/dialog_user_logout_0", R.layout.dialog_user_logout);
      layoutIds.put("layout/exo_player_error_0", R.layout.exo_player_error);
      layoutIds.put("layout/exo_player_view_placeholder_0", R.layout.exo_player_view_placeholder);
      layoutIds.put("layout/fragment_category_0", R.layout.fragment_category);
      layoutIds.put("layout/fragment_content_0", R.layout.fragment_content);
      layoutIds.put("layout/fragment_credit_active_app_0", R.layout.fragment_credit_active_app);
      layoutIds.put("layout/fragment_credit_active_draw_0", R.layout.fragment_credit_active_draw);
      layoutIds.put("layout/fragment_credit_certificate_0", R.layout.fragment_credit_certificate);
      layoutIds.put("layout/fragment_credit_coupon_0", R.layout.fragment_credit_coupon);
      layoutIds.put("layout/fragment_credit_order_0", R.layout.fragment_credit_order);
      layoutIds.put("layout/fragment_credit_orderqr_0", R.layout.fragment_credit_orderqr);
      layoutIds.put("layout/fragment_credit_record_0", R.layout.fragment_credit_record);
      layoutIds.put("layout/fragment_detail_0", R.layout.fragment_detail);
      layoutIds.put("layout/fragment_detail_special_0", R.layout.fragment_detail_special);
      layoutIds.put("layout/fragment_dynamic_app_0", R.layout.fragment_dynamic_app);
      layoutIds.put("layout/fragment_pay_0", R.layout.fragment_pay);
      layoutIds.put("layout/fragment_payagreement_0", R.layout.fragment_payagreement);
      layoutIds.put("layout/fragment_paylogin_0", R.layout.fragment_paylogin);
      layoutIds.put("layout/fragment_personal_0", R.layout.fragment_personal);
      layoutIds.put("layout/fragment_plugin_0", R.layout.fragment_plugin);
      layoutIds.put("layout/fragment_rank_0", R.layout.fragment_rank);
      layoutIds.put("layout/fragment_search_app_0", R.layout.fragment_search_app);
      layoutIds.put("layout/fragment_search_video_0", R.layout.fragment_search_video);
      layoutIds.put("layout/fragment_third_authrize_0", R.layout.fragment_third_authrize);
      layoutIds.put("layout/fragment_third_bind_0", R.layout.fragment_third_bind);
      layoutIds.put("layout/fragment_third_login_0", R.layout.fragment_third_login);
      layoutIds.put("layout/fragment_third_switch_0", R.layout.fragment_third_switch);
      layoutIds.put("layout/fragment_third_web_0", R.layout.fragment_third_web);
      layoutIds.put("layout/fragment_topic_five_0", R.layout.fragment_topic_five);
      layoutIds.put("layout/fragment_topic_four_0", R.layout.fragment_topic_four);
      layoutIds.put("layout/fragment_topic_one_0", R.layout.fragment_topic_one);
      layoutIds.put("layout/fragment_topic_three_0", R.layout.fragment_topic_three);
      layoutIds.put("layout/fragment_topic_two_0", R.layout.fragment_topic_two);
      layoutIds.put("layout/item_ad_view_0", R.layout.item_ad_view);
      layoutIds.put("layout/item_app_uninstall_0", R.layout.item_app_uninstall);
      // The "2" comes before "_0" in this key, so "layout/item_app_uninstall2_0" and
      // "layout/item_app_uninstall_0" are distinct keys mapping to distinct layouts.
      layoutIds.put("layout/item_app_uninstall2_0", R.layout.item_app_uninstall2);
      layoutIds.put("layout/item_authorize_app_0", R.layout.item_authorize_app);
      layoutIds.put("layout/item_box_message_0", R.layout.item_box_message);
      layoutIds.put("layout/item_bridge_player_list_0", R.layout.item_bridge_player_list);
      layoutIds.put("layout/item_category_ad_view_0", R.layout.item_category_ad_view);
      layoutIds.put("layout/item_category_content_0", R.layout.item_category_content);
      layoutIds.put("layout/item_category_content_normal_0", R.layout.item_category_content_normal);
      layoutIds.put("layout/item_category_menu_0", R.layout.item_category_menu);
      layoutIds.put("layout/item_community_0", R.layout.item_community);
      layoutIds.put("layout/item_community_app_0", R.layout.item_community_app);
      layoutIds.put("layout/item_content_rank_0", R.layout.item_content_rank);
      layoutIds.put("layout/item_credit_active_0", R.layout.item_credit_active);
      layoutIds.put("layout/item_credit_active_app_0", R.layout.item_credit_active_app);
      layoutIds.put("layout/item_credit_app_0", R.layout.item_credit_app);
      layoutIds.put("layout/item_credit_applist_0", R.layout.item_credit_applist);
      layoutIds.put("layout/item_credit_certificate_0", R.layout.item_credit_certificate);
      layoutIds.put("layout/item_credit_commodity_0", R.layout.item_credit_commodity);
      layoutIds.put("layout/item_credit_coupon_0", R.layout.item_credit_coupon);
      layoutIds.put("layout/item_credit_detail_0", R.layout.item_credit_detail);
      layoutIds.put("layout/item_credit_draw_0", R.layout.item_credit_draw);
      layoutIds.put("layout/item_credit_img_0", R.layout.item_credit_img);
      layoutIds.put("layout/item_credit_order_0", R.layout.item_credit_order);
      layoutIds.put("layout/item_credit_property_menu_0", R.layout.item_credit_property_menu);
      layoutIds.put("layout/item_credit_record_0", R.layout.item_credit_record);
      layoutIds.put("layout/item_detail_ad_view_0", R.layout.item_detail_ad_view);
      layoutIds.put("layout/item_detail_app_permission_0", R.layout.item_detail_app_permission);
      layoutIds.put("layout/item_detail_asset_0", R.layout.item_detail_asset);
      layoutIds.put("layout/item_detail_asset_img_0", R.layout.item_detail_asset_img);
      layoutIds.put("layout/item_detail_asset_video_0", R.layout.item_detail_asset_video);
      layoutIds.put("layout/item_detail_data_horizon_0", R.layout.item_detail_data_horizon);
      layoutIds.put("layout/item_detail_description_0", R.layout.item_detail_description);
      layoutIds.put("layout/item_detail_description_ad_0", R.layout.item_detail_description_ad);
      layoutIds.put("layout/item_detail_description_img_0", R.layout.item_detail_description_img);
      layoutIds.put("layout/item_detail_menu_0", R.layout.item_detail_menu);
      layoutIds.put("layout/item_detail_more_0", R.layout.item_detail_more);
      layoutIds.put("layout/item_detail_recommend_0", R.layout.item_detail_recommend);
      layoutIds.put("layout/item_detail_recommend_commodity_0", R.layout.item_detail_recommend_commodity);
      layoutIds.put("layout/item_detail_recommend_fixed_0", R.layout.item_detail_recommend_fixed);
      layoutIds.put("layout/item_detail_recommend_fixed2_0", R.layout.item_detail_recommend_fixed2);
      layoutIds.put("layout/item_detail_recommend_video_0", R.layout.item_detail_recommend_video);
      layoutIds.put("layout/item_detail_section_title_0", R.layout.item_detail_section_title);
      layoutIds.put("layout/item_device_info_0", R.layout.item_device_info);
      layoutIds.put("layout/item_down_ad_view_0", R.layout.item_down_ad_view);
      layoutIds.put("layout/item_download_list_0", R.layout.item_download_list);
      layoutIds.put("layout/item_env_device_0", R.layout.item_env_device);
      layoutIds.put("layout/item_env_service_0", R.layout.item_env_service);
      layoutIds.put("layout/item_env_service_content_0", R.layout.item_env_service_content);
      layoutIds.put("layout/item_exit_retention_app_0", R.layout.item_exit_retention_app);
      layoutIds.put("layout/item_exit_retention_poster_0", R.layout.item_exit_retention_poster);
      layoutIds.put("layout/item_footer_0", R.layout.item_footer);
      layoutIds.put("layout/item_home_banner_0", R.layout.item_home_banner);
      layoutIds.put("layout/item_home_data_horizon_0", R.layout.item_home_data_horizon);
      layoutIds.put("layout/item_home_data_vertical_0", R.layout.item_home_data_vertical);
      layoutIds.put("layout/item_home_gif_0", R.layout.item_home_gif);
      layoutIds.put("layout/item_home_plate_0", R.layout.item_home_plate);
      layoutIds.put("layout/item_home_plate_search_0", R.layout.item_home_plate_search);
      layoutIds.put("layout/item_home_plate_search2_0", R.layout.item_home_plate_search2);
      layoutIds.put("layout/item_home_stub_install_0", R.layout.item_home_stub_install);
      layoutIds.put("layout/item_home_stub_subscript_0", R.layout.item_home_stub_subscript);
      layoutIds.put("layout/item_home_stub_title_0", R.layout.item_home_stub_title);
      layoutIds.put("layout/item_home_video_0", R.layout.item_home_video);
      layoutIds.put("layout/item_installation_0", R.layout.item_installation);
      layoutIds.put("layout/item_longv_source_0", R.layout.item_longv_source);
      layoutIds.put("layout/item_manager_app_list_0", R.layout.item_manager_app_list);
      layoutIds.put("layout/item_message_0", R.layout.item_message);
      layoutIds.put("layout/item_payorder_0", R.layout.item_payorder);
      layoutIds.put("layout/item_personal_banner_0", R.layout.item_personal_banner);
      layoutIds.put("layout/item_personal_function_0", R.layout.item_personal_function);
      layoutIds.put("layout/item_personal_push_rmd_0", R.layout.item_personal_push_rmd);
      layoutIds.put("layout/item_personal_recommend_0", R.layout.item_personal_recommend);
      layoutIds.put("layout/item_plate_video_0", R.layout.item_plate_video);
      layoutIds.put("layout/item_player_list_0", R.layout.item_player_list);
      layoutIds.put("layout/item_rank_0", R.layout.item_rank);
      layoutIds.put("layout/item_rank_content_0", R.layout.item_rank_content);
      layoutIds.put("layout/item_rank_list_0", R.layout.item_rank_list);
      layoutIds.put("layout/item_rank_more_0", R.layout.item_rank_more);
      layoutIds.put("layout/item_rank_title_0", R.layout.item_rank_title);
      layoutIds.put("layout/item_recommend_0", R.layout.item_recommend);
      layoutIds.put("layout/item_recommend_title_0", R.layout.item_recommend_title);
      layoutIds.put("layout/item_sale_description_0", R.layout.item_sale_description);
      layoutIds.put("layout/item_sale_main_0", R.layout.item_sale_main);
      layoutIds.put("layout/item_sale_video_0", R.layout.item_sale_video);
      layoutIds.put("layout/item_search_commend_title_pading_0", R.layout.item_search_commend_title_pading);
      layoutIds.put("layout/item_search_content_0", R.layout.item_search_content);
      layoutIds.put("layout/item_search_footer_0", R.layout.item_search_footer);
      layoutIds.put("layout/item_search_guess_footer_0", R.layout.item_search_guess_footer);
      layoutIds.put("layout/item_search_guess_header_0", R.layout.item_search_guess_header);
      layoutIds.put("layout/item_search_guess_key_0", R.layout.item_search_guess_key);
      layoutIds.put("layout/item_search_hotkey_0", R.layout.item_search_hotkey);
      layoutIds.put("layout/item_search_key_0", R.layout.item_search_key);
      layoutIds.put("layout/item_search_loadmore_0", R.layout.item_search_loadmore);
      layoutIds.put("layout/item_search_longv_0", R.layout.item_search_longv);
      layoutIds.put("layout/item_search_recommend_0", R.layout.item_search_recommend);
      layoutIds.put("layout/item_search_recommend_ad_view_0", R.layout.item_search_recommend_ad_view);
      layoutIds.put("layout/item_search_recommend_poster_0", R.layout.item_search_recommend_poster);
      layoutIds.put("layout/item_search_short_title_0", R.layout.item_search_short_title);
      layoutIds.put("layout/item_search_shortv_0", R.layout.item_search_shortv);
      layoutIds.put("layout/item_search_title_pading_0", R.layout.item_search_title_pading);
      layoutIds.put("layout/item_section_title_0", R.layout.item_section_title);
      layoutIds.put("layout/item_subscribe_category_0", R.layout.item_subscribe_category);
      layoutIds.put("layout/item_subscribe_content_0", R.layout.item_subscribe_content);
      layoutIds.put("layout/item_subscribe_insert_0", R.layout.item_subscribe_insert);
      layoutIds.put("layout/item_subscribe_insert_app_0", R.layout.item_subscribe_insert_app);
      layoutIds.put("layout/item_subscribe_title_0", R.layout.item_subscribe_title);
      layoutIds.put("layout/item_tab_0", R.layout.item_tab);
      layoutIds.put("layout/item_tab_stub_0", R.layout.item_tab_stub);
      layoutIds.put("layout/item_third_user_history_0", R.layout.item_third_user_history);
      layoutIds.put("layout/item_topic_five_0", R.layout.item_topic_five);
      layoutIds.put("layout/item_topic_four_0", R.layout.item_topic_four);
      layoutIds.put("layout/item_topic_one_0", R.layout.item_topic_one);
      layoutIds.put("layout/item_topic_three_0", R.layout.item_topic_three);
      layoutIds.put("layout/item_topic_two_0", R.layout.item_topic_two);
      layoutIds.put("layout/item_user_history_0", R.layout.item_user_history);
      layoutIds.put("layout/item_wrap_ad_view_0", R.layout.item_wrap_ad_view);
      layoutIds.put("layout/layout_ad_header_0", R.layout.layout_ad_header);
      layoutIds.put("layout/layout_ad_view_0", R.layout.layout_ad_view);
      layoutIds.put("layout/layout_bridge_player_0", R.layout.layout_bridge_player);
      layoutIds.put("layout/layout_component_credit_item_recycler_0", R.layout.layout_component_credit_item_recycler);
      layoutIds.put("layout/layout_component_group_0", R.layout.layout_component_group);
      layoutIds.put("layout/layout_component_item_recycler_0", R.layout.layout_component_item_recycler);
      layoutIds.put("layout/layout_content_rank_0", R.layout.layout_content_rank);
      layoutIds.put("layout/layout_content_rank_item_0", R.layout.layout_content_rank_item);
      layoutIds.put("layout/layout_credit_header_0", R.layout.layout_credit_header);
      layoutIds.put("layout/layout_detail_app_header_0", R.layout.layout_detail_app_header);
      layoutIds.put("layout/layout_detail_player_0", R.layout.layout_detail_player);
      layoutIds.put("layout/layout_detail_video_header_0", R.layout.layout_detail_video_header);
      layoutIds.put("layout/layout_download_plugin_0", R.layout.layout_download_plugin);
      layoutIds.put("layout/layout_download_titlebar_0", R.layout.layout_download_titlebar);
      layoutIds.put("layout/layout_home_plate_video_0", R.layout.layout_home_plate_video);
      layoutIds.put("layout/layout_message_box_0", R.layout.layout_message_box);
      layoutIds.put("layout/layout_pay_item_0", R.layout.layout_pay_item);
      layoutIds.put("layout/layout_personal_header_0", R.layout.layout_personal_header);
      layoutIds.put("layout/layout_plate_player_0", R.layout.layout_plate_player);
      layoutIds.put("layout/layout_shared_player_view_0", R.layout.layout_shared_player_view);
      layoutIds.put("layout/layout_standard_player_0", R.layout.layout_standard_player);
      layoutIds.put("layout/layout_tab_0", R.layout.layout_tab);
      layoutIds.put("layout/layout_title_focus_stub_0", R.layout.layout_title_focus_stub);
      layoutIds.put("layout/layout_titlebar_0", R.layout.layout_titlebar);
      layoutIds.put("layout/popup_source_select_0", R.layout.popup_source_select);
      layoutIds.put("layout/view_detail_progress_text_0", R.layout.view_detail_progress_text);
      layoutIds.put("layout/view_progress_text_0", R.layout.view_progress_text);
      layoutIds.put("layout/view_search_0", R.layout.view_search);
      // Last of 259 entries, the same count as INTERNAL_LAYOUT_ID_LOOKUP; a layout added to only
      // one of the two tables can be bound but not looked up by tag, or the reverse.
      layoutIds.put("layout/view_topic_0", R.layout.view_topic);
    }
  }
}
