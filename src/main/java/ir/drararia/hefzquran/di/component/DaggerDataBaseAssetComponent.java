/*
 * Supplies one shared AssetDataBaseManager to presenters, activities, views, receivers and helper
 * objects that are handed to it. A Builder takes the required AssetDataBaseModule, build() creates
 * the component, and the constructor's initialize step wraps the module-backed factory in
 * DoubleCheck, so the manager is made lazily on first use and then reused. Each public
 * injectDataBase overload does one of two things: it forwards to a private helper that fetches the
 * manager from that provider and passes it to the target's MembersInjector, or it does nothing
 * when the target has no members to fill. All objects injected through one component instance
 * therefore receive the same manager object.
 */
package ir.drararia.hefzquran.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import ir.drararia.alarm.activities.presenter.AlarmListPresenter;
import ir.drararia.alarm.activities.presenter.AlarmListPresenter_MembersInjector;
import ir.drararia.alarm.receivers.AlarmReceiver;
import ir.drararia.alarm.receivers.AlarmReceiver_MembersInjector;
import ir.drararia.hefzquran.Adapters.Inventory_HlDragAndSlideListAdapter;
import ir.drararia.hefzquran.Adapters.Inventory_HlDragAndSlideListAdapter_MembersInjector;
import ir.drararia.hefzquran.Azmoon.AzmoonCreator;
import ir.drararia.hefzquran.Azmoon.AzmoonCreator_MembersInjector;
import ir.drararia.hefzquran.Azmoon.QuestionCreator;
import ir.drararia.hefzquran.Azmoon.QuestionCreator_MembersInjector;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.Schedule;
import ir.drararia.hefzquran.di.module.AssetDataBaseModule;
import ir.drararia.hefzquran.di.module.AssetDataBaseModule_ProvideAssetDataBaseFactory;
import ir.drararia.hefzquran.mediaPlayer.controller.HefzStepController;
import ir.drararia.hefzquran.mediaPlayer.controller.NotificationUtil;
import ir.drararia.hefzquran.model.ScheduleWizardModel;
import ir.drararia.hefzquran.model.ScheduleWizardModel_MembersInjector;
import ir.drararia.hefzquran.presenter.BasicPresenter;
import ir.drararia.hefzquran.presenter.BasicPresenter_MembersInjector;
import ir.drararia.hefzquran.presenter.BookMarkTabInventoryPresenter;
import ir.drararia.hefzquran.presenter.BookMarkTabInventoryPresenter_MembersInjector;
import ir.drararia.hefzquran.presenter.BshPlayPresenter;
import ir.drararia.hefzquran.presenter.BshPlayPresenter_MembersInjector;
import ir.drararia.hefzquran.presenter.BshTagPresenter;
import ir.drararia.hefzquran.presenter.BshTagPresenter_MembersInjector;
import ir.drararia.hefzquran.presenter.EducationListPresenter;
import ir.drararia.hefzquran.presenter.EducationListPresenter_MembersInjector;
import ir.drararia.hefzquran.presenter.InventoryPresenter;
import ir.drararia.hefzquran.presenter.InventoryPresenter_MembersInjector;
import ir.drararia.hefzquran.presenter.JozStatusPresenter;
import ir.drararia.hefzquran.presenter.JozStatusPresenter_MembersInjector;
import ir.drararia.hefzquran.presenter.JozTabInventoryPresenter;
import ir.drararia.hefzquran.presenter.JozTabInventoryPresenter_MembersInjector;
import ir.drararia.hefzquran.presenter.MainPresenter;
import ir.drararia.hefzquran.presenter.MainPresenter_MembersInjector;
import ir.drararia.hefzquran.presenter.MemoPlayerPresenter;
import ir.drararia.hefzquran.presenter.MemoPlayerPresenter_MembersInjector;
import ir.drararia.hefzquran.presenter.MemoPlayerSettingsPresenter;
import ir.drararia.hefzquran.presenter.MemoPlayerSettingsPresenter_MembersInjector;
import ir.drararia.hefzquran.presenter.PagePresenter;
import ir.drararia.hefzquran.presenter.PagePresenter_MembersInjector;
import ir.drararia.hefzquran.presenter.PracticePresenter;
import ir.drararia.hefzquran.presenter.PracticePresenter_MembersInjector;
import ir.drararia.hefzquran.presenter.ProfilePresenter;
import ir.drararia.hefzquran.presenter.ProfilePresenter_MembersInjector;
import ir.drararia.hefzquran.presenter.ReciterPresenter;
import ir.drararia.hefzquran.presenter.ReciterPresenter_MembersInjector;
import ir.drararia.hefzquran.presenter.RegisterPresenter;
import ir.drararia.hefzquran.presenter.RegisterPresenter_MembersInjector;
import ir.drararia.hefzquran.presenter.SchedulePresenter;
import ir.drararia.hefzquran.presenter.SchedulePresenter_MembersInjector;
import ir.drararia.hefzquran.presenter.SettingPresenter;
import ir.drararia.hefzquran.presenter.SettingPresenter_MembersInjector;
import ir.drararia.hefzquran.presenter.SureTabInventoryPresenter;
import ir.drararia.hefzquran.presenter.SureTabInventoryPresenter_MembersInjector;
import ir.drararia.hefzquran.presenter.TranslationPresenter;
import ir.drararia.hefzquran.presenter.TranslationPresenter_MembersInjector;
import ir.drararia.hefzquran.purchase.ActivationActivity;
import ir.drararia.hefzquran.purchase.ActivationActivity_MembersInjector;
import ir.drararia.hefzquran.purchase.ActivationLastActivity;
import ir.drararia.hefzquran.purchase.ActivationLastActivity_MembersInjector;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.AzmoonActivity;
import ir.drararia.hefzquran.ui.activities.AzmoonActivity_MembersInjector;
import ir.drararia.hefzquran.ui.activities.AzmoonMenuActivity;
import ir.drararia.hefzquran.ui.activities.AzmoonMenuActivity_MembersInjector;
import ir.drararia.hefzquran.ui.activities.AzmoonRangesActivity;
import ir.drararia.hefzquran.ui.activities.AzmoonRangesActivity_MembersInjector;
import ir.drararia.hefzquran.ui.activities.AzmoonResultActivity;
import ir.drararia.hefzquran.ui.activities.AzmoonResultActivity_MembersInjector;
import ir.drararia.hefzquran.ui.activities.BasicActivity;
import ir.drararia.hefzquran.ui.activities.HefzStepRangeTestActivity;
import ir.drararia.hefzquran.ui.activities.HefzStepRangeTestActivity_MembersInjector;
import ir.drararia.hefzquran.ui.activities.HomeworkActivity;
import ir.drararia.hefzquran.ui.activities.HomeworkActivity_MembersInjector;
import ir.drararia.hefzquran.ui.activities.LastScheduleViewActivity;
import ir.drararia.hefzquran.ui.activities.LastScheduleViewActivity_MembersInjector;
import ir.drararia.hefzquran.ui.activities.MemoPlayerMarkListActivity;
import ir.drararia.hefzquran.ui.activities.MemoPlayerMarkListActivity_MembersInjector;
import ir.drararia.hefzquran.ui.activities.ReportAzmoonChartActivity;
import ir.drararia.hefzquran.ui.activities.ReportAzmoonChartActivity_MembersInjector;
import ir.drararia.hefzquran.ui.activities.ReportAzmoonListActivity;
import ir.drararia.hefzquran.ui.activities.ReportAzmoonListActivity_MembersInjector;
import ir.drararia.hefzquran.ui.activities.ReportPageDataActivity;
import ir.drararia.hefzquran.ui.activities.ReportPageDataActivity_MembersInjector;
import ir.drararia.hefzquran.ui.activities.ScheduleSettingActivity;
import ir.drararia.hefzquran.ui.activities.ScheduleSettingActivity_MembersInjector;
import ir.drararia.hefzquran.ui.customview.CustomDialogTag;
import ir.drararia.hefzquran.ui.customview.CustomDialogTag_MembersInjector;
import ir.drararia.hefzquran.ui.fragments.DownloadRecyclerFragment;
import ir.drararia.hefzquran.ui.fragments.DownloadRecyclerFragment_MembersInjector;
import ir.drararia.hefzquran.utils.DataSource;
import ir.drararia.hefzquran.utils.DataSource_MembersInjector;
import ir.drararia.hefzquran.view.ColorGridView;
import ir.drararia.hefzquran.view.ColorGridView_MembersInjector;
import ir.drararia.hefzquran.view.JozStatusView;
import ir.drararia.hefzquran.view.JozStatusView_MembersInjector;

import javax.inject.Provider;

/**
 * Objects of this class can only be obtained through Builder.build(), because the constructor is
 * private; callers hold it as a DataBaseAssetComponent.
 */
public final class DaggerDataBaseAssetComponent implements DataBaseAssetComponent {
  /**
   * This caching provider is the component's only state. It is assigned once in initialize and
   * read by every private inject helper, so it is null until the constructor has finished.
   */
  private Provider<AssetDataBaseManager> provideAssetDataBaseProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already checked that the module is
   * present. The builder is read during initialize and not stored, so later changes to the builder
   * do not affect this component.
   */
  private DaggerDataBaseAssetComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new, empty Builder. The caller must call assetDataBaseModule(...) before build(), or
   * build() throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the provider chain without creating anything yet. DoubleCheck.provider runs the wrapped
   * factory on the first get() only and returns the cached result after that. It locks so that
   * concurrent first calls from different threads still share one instance. If the factory throws,
   * nothing is cached and the next get() tries again.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // builder.assetDataBaseModule cannot be null here: the setter rejects null, and build()
    // refuses to proceed when the setter was never called.
    this.provideAssetDataBaseProvider =
        DoubleCheck.provider(
            AssetDataBaseModule_ProvideAssetDataBaseFactory.create(
                builder.assetDataBaseModule));
  }

  /**
   * The manager itself is accepted but left unchanged, and the provider is not touched. Calling
   * this neither creates nor replaces the cached manager.
   */
  @Override
  public void inject(AssetDataBaseManager baseManager) {
    // No members to inject.
  }

  /**
   * Forwards to the private helper. The helper's return value is discarded because the presenter
   * passed in is filled in place; the caller keeps using its own reference.
   */
  @Override
  public void injectDataBase(PagePresenter pagePresenter) {
    injectPagePresenter(pagePresenter);
  }

  /**
   * Neither reads from nor writes to the Schedule. Like the other no-op overloads, it does not
   * call get(), so the manager is still not created if no earlier injection has asked for it.
   */
  @Override
  public void injectDataBase(Schedule schedule) {
    // No members to inject.
  }

  /**
   * The controller receives nothing from this component. Any manager it uses has to reach it by
   * some route other than this overload.
   */
  @Override
  public void injectDataBase(HefzStepController hefzStepController) {
    // No members to inject.
  }

  @Override
  public void injectDataBase(NotificationUtil notificationUtil) {
    // No members to inject.
  }

  /**
   * Injecting the same presenter twice sets its member twice. With one component, both calls hand
   * over the identical cached manager, so the second call does not change which manager the
   * presenter sees.
   */
  @Override
  public void injectDataBase(MainPresenter mainPresenter) {
    injectMainPresenter(mainPresenter);
  }

  @Override
  public void injectDataBase(JozTabInventoryPresenter jozTabInventoryPresenter) {
    injectJozTabInventoryPresenter(jozTabInventoryPresenter);
  }

  @Override
  public void injectDataBase(BookMarkTabInventoryPresenter bookMarkTabInventoryPresenter) {
    injectBookMarkTabInventoryPresenter(bookMarkTabInventoryPresenter);
  }

  /**
   * The helper passes the manager to the adapter's injectDbManager. Adapters are injected exactly
   * like activities: the caller must already hold the instance, because the component never
   * constructs it.
   */
  @Override
  public void injectDataBase(
      Inventory_HlDragAndSlideListAdapter inventory_HlDragAndSlideListAdapter) {
    injectInventory_HlDragAndSlideListAdapter(inventory_HlDragAndSlideListAdapter);
  }

  @Override
  public void injectDataBase(AzmoonActivity azmoonActivity) {
    injectAzmoonActivity(azmoonActivity);
  }

  @Override
  public void injectDataBase(AzmoonRangesActivity azmoonRangesActivity) {
    injectAzmoonRangesActivity(azmoonRangesActivity);
  }

  /**
   * The component can also fill plain objects such as this creator. The caller builds the creator
   * first and then passes it here so its manager member is set.
   */
  @Override
  public void injectDataBase(AzmoonCreator azmoonCreator) {
    injectAzmoonCreator(azmoonCreator);
  }

  /**
   * Shares the cached manager with AzmoonCreator when both are injected through the same
   * component. As a result, both read through one manager object.
   */
  @Override
  public void injectDataBase(QuestionCreator questionCreator) {
    injectQuestionCreator(questionCreator);
  }

  @Override
  public void injectDataBase(AzmoonResultActivity azmoonResultActivity) {
    injectAzmoonResultActivity(azmoonResultActivity);
  }

  @Override
  public void injectDataBase(ReportAzmoonListActivity reportAzmoonListActivity) {
    injectReportAzmoonListActivity(reportAzmoonListActivity);
  }

  @Override
  public void injectDataBase(TranslationPresenter translationPresenter) {
    injectTranslationPresenter(translationPresenter);
  }

  @Override
  public void injectDataBase(SureTabInventoryPresenter sureTabInventoryPresenter) {
    injectSureTabInventoryPresenter(sureTabInventoryPresenter);
  }

  @Override
  public void injectDataBase(SchedulePresenter schedulePresenter) {
    injectSchedulePresenter(schedulePresenter);
  }

  @Override
  public void injectDataBase(CustomDialogTag customDialogTag) {
    injectCustomDialogTag(customDialogTag);
  }

  @Override
  public void injectDataBase(BshTagPresenter bshTagPresenter) {
    injectBshTagPresenter(bshTagPresenter);
  }

  /**
   * Forwards to a helper that uses the injector's injectDb entry point. That entry point is named
   * differently from most others but receives the same shared value.
   */
  @Override
  public void injectDataBase(InventoryPresenter inventoryPresenter) {
    injectInventoryPresenter(inventoryPresenter);
  }

  @Override
  public void injectDataBase(BshPlayPresenter bshPlayPresenter) {
    injectBshPlayPresenter(bshPlayPresenter);
  }

  @Override
  public void injectDataBase(HomeworkActivity homeworkActivity) {
    injectHomeworkActivity(homeworkActivity);
  }

  @Override
  public void injectDataBase(ScheduleSettingActivity scheduleSettingActivity) {
    injectScheduleSettingActivity(scheduleSettingActivity);
  }

  @Override
  public void injectDataBase(HefzStepRangeTestActivity hefzStepRangeTestActivity) {
    injectHefzStepRangeTestActivity(hefzStepRangeTestActivity);
  }

  @Override
  public void injectDataBase(ReportAzmoonChartActivity reportAzmoonChartActivity) {
    injectReportAzmoonChartActivity(reportAzmoonChartActivity);
  }

  @Override
  public void injectDataBase(AzmoonMenuActivity azmoonMenuActivity) {
    injectAzmoonMenuActivity(azmoonMenuActivity);
  }

  @Override
  public void injectDataBase(ColorGridView colorGridView) {
    injectColorGridView(colorGridView);
  }

  @Override
  public void injectDataBase(ReportPageDataActivity reportPageDataActivity) {
    injectReportPageDataActivity(reportPageDataActivity);
  }

  @Override
  public void injectDataBase(JozStatusView jozStatusView) {
    injectJozStatusView(jozStatusView);
  }

  @Override
  public void injectDataBase(JozStatusPresenter jozStatusPresenter) {
    injectJozStatusPresenter(jozStatusPresenter);
  }

  @Override
  public void injectDataBase(RegisterPresenter registerPresenter) {
    injectRegisterPresenter(registerPresenter);
  }

  /**
   * BasicPresenter gets the manager, whereas BasicActivity's overload further down injects
   * nothing. The two types are handled independently.
   */
  @Override
  public void injectDataBase(BasicPresenter basicPresenter) {
    injectBasicPresenter(basicPresenter);
  }

  @Override
  public void injectDataBase(ProfilePresenter profilePresenter) {
    injectProfilePresenter(profilePresenter);
  }

  /**
   * The application object receives nothing. Calling this before any other overload leaves the
   * manager still uncreated.
   */
  @Override
  public void injectDataBase(App app) {
    // No members to inject.
  }

  @Override
  public void injectDataBase(MemoPlayerPresenter memoPlayerPresenter) {
    injectMemoPlayerPresenter(memoPlayerPresenter);
  }

  @Override
  public void injectDataBase(AlarmListPresenter alarmListPresenter) {
    injectAlarmListPresenter(alarmListPresenter);
  }

  /**
   * The receiver gets the same cached manager as the UI classes, but only if it is injected
   * through the same component instance that they use.
   */
  @Override
  public void injectDataBase(AlarmReceiver alarmReceiver) {
    injectAlarmReceiver(alarmReceiver);
  }

  @Override
  public void injectDataBase(ScheduleWizardModel scheduleWizardModel) {
    injectScheduleWizardModel(scheduleWizardModel);
  }

  /**
   * A no-op for BasicActivity. A subclass passed here is matched by this overload only when its
   * static type is BasicActivity, because Java picks overloads at compile time.
   */
  @Override
  public void injectDataBase(BasicActivity basicActivity) {
    // No members to inject.
  }

  @Override
  public void injectDataBase(LastScheduleViewActivity lastScheduleViewActivity) {
    injectLastScheduleViewActivity(lastScheduleViewActivity);
  }

  /**
   * DataSource is filled through injectDataBase on its own MembersInjector, not through a
   * DbManager-style name. The value is the same cached manager either way.
   */
  @Override
  public void injectDataBase(DataSource dataSource) {
    injectDataSource(dataSource);
  }

  @Override
  public void injectDataBase(PracticePresenter practicePresenter) {
    injectPracticePresenter(practicePresenter);
  }

  @Override
  public void injectDataBase(MemoPlayerSettingsPresenter memoPlayerSettingsPresenter) {
    injectMemoPlayerSettingsPresenter(memoPlayerSettingsPresenter);
  }

  @Override
  public void injectDataBase(MemoPlayerMarkListActivity memoPlayerMarkListActivity) {
    injectMemoPlayerMarkListActivity(memoPlayerMarkListActivity);
  }

  /**
   * Fragments are handled the same way as activities. The fragment passes itself in, and its
   * injector's injectDataBaseManager stores the shared manager.
   */
  @Override
  public void injectDataBase(DownloadRecyclerFragment downloadRecyclerFragment) {
    injectDownloadRecyclerFragment(downloadRecyclerFragment);
  }

  @Override
  public void injectDataBase(ActivationActivity activationActivity) {
    injectActivationActivity(activationActivity);
  }

  @Override
  public void injectDataBase(ActivationLastActivity activationLastActivity) {
    injectActivationLastActivity(activationLastActivity);
  }

  @Override
  public void injectDataBase(ReciterPresenter reciterPresenter) {
    injectReciterPresenter(reciterPresenter);
  }

  @Override
  public void injectDataBase(SettingPresenter settingPresenter) {
    injectSettingPresenter(settingPresenter);
  }

  @Override
  public void injectDataBase(EducationListPresenter educationListPresenter) {
    injectEducationListPresenter(educationListPresenter);
  }

  /**
   * The name injectDbMnager is used exactly as declared by PagePresenter_MembersInjector. The call
   * must match that spelling.
   */
  private PagePresenter injectPagePresenter(PagePresenter instance) {
    // The first get() through any helper asks the module-backed factory for the manager, and later
    // calls return the cached one. An exception thrown by the factory surfaces here, inside the
    // public injectDataBase call that triggered it.
    PagePresenter_MembersInjector.injectDbMnager(instance, provideAssetDataBaseProvider.get());
    // Every helper returns its argument to allow chaining. The public overloads ignore that
    // result.
    return instance;
  }

  private MainPresenter injectMainPresenter(MainPresenter instance) {
    MainPresenter_MembersInjector.injectManager(instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private JozTabInventoryPresenter injectJozTabInventoryPresenter(
      JozTabInventoryPresenter instance) {
    // The first argument is the object being filled and the second is the value; keeping this
    // order matches the injector's static method.
    JozTabInventoryPresenter_MembersInjector.injectDataBase(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private BookMarkTabInventoryPresenter injectBookMarkTabInventoryPresenter(
      BookMarkTabInventoryPresenter instance) {
    BookMarkTabInventoryPresenter_MembersInjector.injectDataBase(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private Inventory_HlDragAndSlideListAdapter injectInventory_HlDragAndSlideListAdapter(
      Inventory_HlDragAndSlideListAdapter instance) {
    // This is the only helper for an adapter. Like the others, it makes one MembersInjector call
    // and so sets a single member.
    Inventory_HlDragAndSlideListAdapter_MembersInjector.injectDbManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private AzmoonActivity injectAzmoonActivity(AzmoonActivity instance) {
    AzmoonActivity_MembersInjector.injectDbManager(instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private AzmoonRangesActivity injectAzmoonRangesActivity(AzmoonRangesActivity instance) {
    AzmoonRangesActivity_MembersInjector.injectDbManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private AzmoonCreator injectAzmoonCreator(AzmoonCreator instance) {
    AzmoonCreator_MembersInjector.injectDbManager(instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private QuestionCreator injectQuestionCreator(QuestionCreator instance) {
    QuestionCreator_MembersInjector.injectDbManager(instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private AzmoonResultActivity injectAzmoonResultActivity(AzmoonResultActivity instance) {
    AzmoonResultActivity_MembersInjector.injectDbManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private ReportAzmoonListActivity injectReportAzmoonListActivity(
      ReportAzmoonListActivity instance) {
    ReportAzmoonListActivity_MembersInjector.injectDbManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private TranslationPresenter injectTranslationPresenter(TranslationPresenter instance) {
    // TranslationPresenter receives the manager through injectLocalDb. The shared instance is the
    // same one SureTabInventoryPresenter receives through injectDataBaseLocal.
    TranslationPresenter_MembersInjector.injectLocalDb(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private SureTabInventoryPresenter injectSureTabInventoryPresenter(
      SureTabInventoryPresenter instance) {
    SureTabInventoryPresenter_MembersInjector.injectDataBaseLocal(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private SchedulePresenter injectSchedulePresenter(SchedulePresenter instance) {
    // Schedule-related presenters and activities all read the same cached manager. That includes
    // this presenter, ScheduleSettingActivity and LastScheduleViewActivity.
    SchedulePresenter_MembersInjector.injectDataBaseManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private CustomDialogTag injectCustomDialogTag(CustomDialogTag instance) {
    CustomDialogTag_MembersInjector.injectDataBase(instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private BshTagPresenter injectBshTagPresenter(BshTagPresenter instance) {
    BshTagPresenter_MembersInjector.injectDataBase(instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private InventoryPresenter injectInventoryPresenter(InventoryPresenter instance) {
    InventoryPresenter_MembersInjector.injectDb(instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private BshPlayPresenter injectBshPlayPresenter(BshPlayPresenter instance) {
    BshPlayPresenter_MembersInjector.injectDataBase(instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private HomeworkActivity injectHomeworkActivity(HomeworkActivity instance) {
    HomeworkActivity_MembersInjector.injectDbManager(instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private ScheduleSettingActivity injectScheduleSettingActivity(ScheduleSettingActivity instance) {
    ScheduleSettingActivity_MembersInjector.injectDbManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private HefzStepRangeTestActivity injectHefzStepRangeTestActivity(
      HefzStepRangeTestActivity instance) {
    HefzStepRangeTestActivity_MembersInjector.injectDbManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private ReportAzmoonChartActivity injectReportAzmoonChartActivity(
      ReportAzmoonChartActivity instance) {
    ReportAzmoonChartActivity_MembersInjector.injectDbManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private AzmoonMenuActivity injectAzmoonMenuActivity(AzmoonMenuActivity instance) {
    AzmoonMenuActivity_MembersInjector.injectDbManager(instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private ColorGridView injectColorGridView(ColorGridView instance) {
    ColorGridView_MembersInjector.injectDbManager(instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private ReportPageDataActivity injectReportPageDataActivity(ReportPageDataActivity instance) {
    ReportPageDataActivity_MembersInjector.injectDbManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private JozStatusView injectJozStatusView(JozStatusView instance) {
    // The view's injector is called with the same cached manager that JozStatusPresenter gets, so
    // the view and that presenter share one manager.
    JozStatusView_MembersInjector.injectDataBase(instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private JozStatusPresenter injectJozStatusPresenter(JozStatusPresenter instance) {
    JozStatusPresenter_MembersInjector.injectDataBaseLocal(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private RegisterPresenter injectRegisterPresenter(RegisterPresenter instance) {
    RegisterPresenter_MembersInjector.injectDataBaseManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private BasicPresenter injectBasicPresenter(BasicPresenter instance) {
    BasicPresenter_MembersInjector.injectDbManager(instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private ProfilePresenter injectProfilePresenter(ProfilePresenter instance) {
    ProfilePresenter_MembersInjector.injectDataBaseManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private MemoPlayerPresenter injectMemoPlayerPresenter(MemoPlayerPresenter instance) {
    MemoPlayerPresenter_MembersInjector.injectDbManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private AlarmListPresenter injectAlarmListPresenter(AlarmListPresenter instance) {
    // AlarmListPresenter belongs to the alarm package but draws on the same provider as the
    // hefzquran classes. As a result, both packages use one manager per component.
    AlarmListPresenter_MembersInjector.injectDataBaseManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private AlarmReceiver injectAlarmReceiver(AlarmReceiver instance) {
    AlarmReceiver_MembersInjector.injectDbManager(instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private ScheduleWizardModel injectScheduleWizardModel(ScheduleWizardModel instance) {
    ScheduleWizardModel_MembersInjector.injectDbManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private LastScheduleViewActivity injectLastScheduleViewActivity(
      LastScheduleViewActivity instance) {
    LastScheduleViewActivity_MembersInjector.injectDbManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private DataSource injectDataSource(DataSource instance) {
    DataSource_MembersInjector.injectDataBase(instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private PracticePresenter injectPracticePresenter(PracticePresenter instance) {
    PracticePresenter_MembersInjector.injectDbManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private MemoPlayerSettingsPresenter injectMemoPlayerSettingsPresenter(
      MemoPlayerSettingsPresenter instance) {
    MemoPlayerSettingsPresenter_MembersInjector.injectDbManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private MemoPlayerMarkListActivity injectMemoPlayerMarkListActivity(
      MemoPlayerMarkListActivity instance) {
    MemoPlayerMarkListActivity_MembersInjector.injectDbManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private DownloadRecyclerFragment injectDownloadRecyclerFragment(
      DownloadRecyclerFragment instance) {
    DownloadRecyclerFragment_MembersInjector.injectDataBaseManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private ActivationActivity injectActivationActivity(ActivationActivity instance) {
    // Both activation screens receive the manager through injectDataBaseManager on their own
    // injectors. Each call reads the same provider.
    ActivationActivity_MembersInjector.injectDataBaseManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private ActivationLastActivity injectActivationLastActivity(ActivationLastActivity instance) {
    ActivationLastActivity_MembersInjector.injectDataBaseManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private ReciterPresenter injectReciterPresenter(ReciterPresenter instance) {
    ReciterPresenter_MembersInjector.injectDataBase(instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private SettingPresenter injectSettingPresenter(SettingPresenter instance) {
    SettingPresenter_MembersInjector.injectDataBaseManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  private EducationListPresenter injectEducationListPresenter(EducationListPresenter instance) {
    // This helper follows the same single-call pattern as the others: one get() followed by one
    // injector call, then it returns the instance.
    EducationListPresenter_MembersInjector.injectDataBaseManager(
        instance, provideAssetDataBaseProvider.get());
    return instance;
  }

  /**
   * Holds the single required module until build() is called. Its private constructor means
   * instances come only from DaggerDataBaseAssetComponent.builder().
   */
  public static final class Builder {
    /**
     * Stays null until the setter is called. build() checks for null before anything reads it.
     */
    private AssetDataBaseModule assetDataBaseModule;

    private Builder() {}

    /**
     * Throws IllegalStateException, naming the module's canonical class name, when the setter was
     * never called. Each call returns a new component with its own caching provider. Two
     * components built from one builder therefore cache separately, even though they use the same
     * module object.
     */
    public DataBaseAssetComponent build() {
      if (assetDataBaseModule == null) {
        throw new IllegalStateException(
            AssetDataBaseModule.class.getCanonicalName() + " must be set");
      }
      // The whole builder is passed in so that initialize can read the module field while
      // constructing the provider.
      return new DaggerDataBaseAssetComponent(this);
    }

    /**
     * A null argument fails at once through Preconditions.checkNotNull, which throws
     * NullPointerException. Calling the setter again replaces the earlier module. It returns this
     * so calls can be chained before build().
     */
    public Builder assetDataBaseModule(AssetDataBaseModule assetDataBaseModule) {
      this.assetDataBaseModule = Preconditions.checkNotNull(assetDataBaseModule);
      return this;
    }
  }
}
