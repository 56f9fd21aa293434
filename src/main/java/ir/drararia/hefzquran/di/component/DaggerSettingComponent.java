/*
 * Supplies one shared Settings object to views, activities, fragments, adapters and a dialog
 * through field injection. The builder takes a SettingModule, the private constructor runs
 * initialize, and initialize wraps the module's Settings factory in a DoubleCheck provider stored
 * in the single field. Each public injectSetting overload forwards to a private helper that reads
 * that provider and hands the value to the target type's MembersInjector. Because DoubleCheck
 * caches its first result, every object injected through one component instance receives the same
 * Settings, while a second component built from the builder keeps its own.
 */
package ir.drararia.hefzquran.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import ir.drararia.alarm.activities.view.AlarmListView;
import ir.drararia.alarm.activities.view.AlarmListView_MembersInjector;
import ir.drararia.alarm.activities.view.AlarmView;
import ir.drararia.alarm.activities.view.AlarmView_MembersInjector;
import ir.drararia.alarm.adapters.ListAlarmAdapter;
import ir.drararia.alarm.adapters.ListAlarmAdapter_MembersInjector;
import ir.drararia.hefzquran.Adapters.JozExpandableRvAdapter;
import ir.drararia.hefzquran.Adapters.JozExpandableRvAdapter_MembersInjector;
import ir.drararia.hefzquran.di.module.SettingModule;
import ir.drararia.hefzquran.di.module.SettingModule_ProvideSettingFactory;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.moduls.wizard.ui.CustomerInfoFragment;
import ir.drararia.hefzquran.moduls.wizard.ui.CustomerInfoFragment_MembersInjector;
import ir.drararia.hefzquran.moduls.wizard.ui.MultipleChoiceFragment;
import ir.drararia.hefzquran.moduls.wizard.ui.MultipleChoiceFragment_MembersInjector;
import ir.drararia.hefzquran.moduls.wizard.ui.ReviewFragment;
import ir.drararia.hefzquran.moduls.wizard.ui.ReviewFragment_MembersInjector;
import ir.drararia.hefzquran.moduls.wizard.ui.SingleChoiceFragment;
import ir.drararia.hefzquran.moduls.wizard.ui.SingleChoiceFragment_MembersInjector;
import ir.drararia.hefzquran.purchase.MahsulatActivity;
import ir.drararia.hefzquran.purchase.MahsulatActivity_MembersInjector;
import ir.drararia.hefzquran.purchase.PurchaseDrarariaActivity;
import ir.drararia.hefzquran.purchase.PurchaseDrarariaActivity_MembersInjector;
import ir.drararia.hefzquran.ui.MySpannable;
import ir.drararia.hefzquran.ui.MySpannable_MembersInjector;
import ir.drararia.hefzquran.ui.activities.AzmoonSettingsActivity;
import ir.drararia.hefzquran.ui.activities.AzmoonSettingsActivity_MembersInjector;
import ir.drararia.hefzquran.ui.activities.Consulting;
import ir.drararia.hefzquran.ui.activities.Consulting_MembersInjector;
import ir.drararia.hefzquran.ui.activities.ReportJozDataActivity;
import ir.drararia.hefzquran.ui.activities.ReportJozDataActivity_MembersInjector;
import ir.drararia.hefzquran.ui.activities.ReportMenuActivity;
import ir.drararia.hefzquran.ui.activities.ReportMenuActivity_MembersInjector;
import ir.drararia.hefzquran.ui.customview.PersianDatePickerDialog;
import ir.drararia.hefzquran.ui.customview.PersianDatePickerDialog_MembersInjector;
import ir.drararia.hefzquran.view.BasicView;
import ir.drararia.hefzquran.view.BasicView_MembersInjector;
import ir.drararia.hefzquran.view.BookMarkTabInventoryView;
import ir.drararia.hefzquran.view.BookMarkTabInventoryView_MembersInjector;
import ir.drararia.hefzquran.view.BshPlayView;
import ir.drararia.hefzquran.view.BshPlayView_MembersInjector;
import ir.drararia.hefzquran.view.DownloaderView;
import ir.drararia.hefzquran.view.DownloaderView_MembersInjector;
import ir.drararia.hefzquran.view.EducationListView;
import ir.drararia.hefzquran.view.EducationListView_MembersInjector;
import ir.drararia.hefzquran.view.EducationVideoDetailListView;
import ir.drararia.hefzquran.view.EducationVideoDetailListView_MembersInjector;
import ir.drararia.hefzquran.view.InventoryView;
import ir.drararia.hefzquran.view.InventoryView_MembersInjector;
import ir.drararia.hefzquran.view.MainActivityView;
import ir.drararia.hefzquran.view.MainActivityView_MembersInjector;
import ir.drararia.hefzquran.view.MemoPlayerSettingsView;
import ir.drararia.hefzquran.view.MemoPlayerSettingsView_MembersInjector;
import ir.drararia.hefzquran.view.MemoPlayerView;
import ir.drararia.hefzquran.view.MemoPlayerView_MembersInjector;
import ir.drararia.hefzquran.view.PageView;
import ir.drararia.hefzquran.view.PageView_MembersInjector;
import ir.drararia.hefzquran.view.PracticeView;
import ir.drararia.hefzquran.view.PracticeView_MembersInjector;
import ir.drararia.hefzquran.view.ProfileView;
import ir.drararia.hefzquran.view.ProfileView_MembersInjector;
import ir.drararia.hefzquran.view.ReciterView;
import ir.drararia.hefzquran.view.ReciterView_MembersInjector;
import ir.drararia.hefzquran.view.RegisterView;
import ir.drararia.hefzquran.view.RegisterView_MembersInjector;
import ir.drararia.hefzquran.view.ScheduleView;
import ir.drararia.hefzquran.view.ScheduleView_MembersInjector;
import ir.drararia.hefzquran.view.SettingView;
import ir.drararia.hefzquran.view.SettingView_MembersInjector;
import ir.drararia.hefzquran.view.SureTabInventoryView;
import ir.drararia.hefzquran.view.SureTabInventoryView_MembersInjector;
import ir.drararia.hefzquran.view.TranslationView;
import ir.drararia.hefzquran.view.TranslationView_MembersInjector;

import javax.inject.Provider;

/**
 * Adding a target type here takes an override of the new interface method plus a private helper
 * that follows the same read-provider, call-injector, return-instance pattern.
 */
public final class DaggerSettingComponent implements SettingComponent {
  /**
   * Memoizing provider for Settings, assigned once in initialize and read by every helper; it is
   * non-null whenever an inject method can be reached, because the constructor fills it before the
   * object is returned.
   */
  private Provider<Settings> provideSettingProvider;

  /**
   * Reachable only through Builder.build, which has already rejected a missing module, so
   * settingModule is never null here.
   */
  private DaggerSettingComponent(SettingModule settingModule) {

    // Must run before the instance escapes, since every helper dereferences provideSettingProvider
    // without a null check.
    initialize(settingModule);
  }

  /**
   * Callers chain settingModule(...) and then build(); skipping settingModule makes build throw
   * instead of returning a half-wired component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once per component, so the cached Settings lives exactly as long as this component
   * instance.
   */
  private void initialize(final SettingModule settingModule) {
    // DoubleCheck.provider delegates to the factory on the first get and returns that same object
    // on every later get, with thread-safe initialization; without the wrapper each get would
    // reach the factory again. Example: injecting a PageView and then a SettingView calls through
    // to the module once, and both fields end up pointing at one object.
    this.provideSettingProvider =
        DoubleCheck.provider(SettingModule_ProvideSettingFactory.create(settingModule));
  }

  /**
   * Each override only forwards to its private helper; Java picks the overload from the argument's
   * static type at compile time, so an object passed through a reference of another declared type
   * does not reach this overload or receive this injection.
   */
  @Override
  public void injectSetting(MemoPlayerView memoPlayerView) {
    injectMemoPlayerView(memoPlayerView);
  }

  @Override
  public void injectSetting(PageView pageView) {
    injectPageView(pageView);
  }

  @Override
  public void injectSetting(MySpannable mySpannable) {
    injectMySpannable(mySpannable);
  }

  @Override
  public void injectSetting(SettingView settingView) {
    injectSettingView(settingView);
  }

  @Override
  public void injectSetting(BshPlayView bshPlayView) {
    injectBshPlayView(bshPlayView);
  }

  @Override
  public void injectSetting(TranslationView translationView) {
    injectTranslationView(translationView);
  }

  @Override
  public void injectSetting(BasicView basicView) {
    injectBasicView(basicView);
  }

  @Override
  public void injectSetting(InventoryView inventoryView) {
    injectInventoryView(inventoryView);
  }

  @Override
  public void injectSetting(SureTabInventoryView sureTabInventoryView) {
    injectSureTabInventoryView(sureTabInventoryView);
  }

  @Override
  public void injectSetting(JozExpandableRvAdapter jozExpandableRvAdapter) {
    injectJozExpandableRvAdapter(jozExpandableRvAdapter);
  }

  @Override
  public void injectSetting(BookMarkTabInventoryView bookMarkTabInventoryView) {
    injectBookMarkTabInventoryView(bookMarkTabInventoryView);
  }

  @Override
  public void injectSetting(MainActivityView mainActivityView) {
    injectMainActivityView(mainActivityView);
  }

  @Override
  public void injectSetting(RegisterView registerView) {
    injectRegisterView(registerView);
  }

  @Override
  public void injectSetting(PracticeView practiceView) {
    injectPracticeView(practiceView);
  }

  /**
   * The wizard fragments each have their own overload and helper; a fragment held in a variable
   * typed as a general fragment class cannot be passed to any of them without a cast to its exact
   * type.
   */
  @Override
  public void injectSetting(CustomerInfoFragment customerInfoFragment) {
    injectCustomerInfoFragment(customerInfoFragment);
  }

  @Override
  public void injectSetting(MultipleChoiceFragment multipleChoiceFragment) {
    injectMultipleChoiceFragment(multipleChoiceFragment);
  }

  @Override
  public void injectSetting(SingleChoiceFragment singleChoiceFragment) {
    injectSingleChoiceFragment(singleChoiceFragment);
  }

  @Override
  public void injectSetting(ReviewFragment reviewFragment) {
    injectReviewFragment(reviewFragment);
  }

  @Override
  public void injectSetting(ScheduleView scheduleView) {
    injectScheduleView(scheduleView);
  }

  @Override
  public void injectSetting(ListAlarmAdapter listAlarmAdapter) {
    injectListAlarmAdapter(listAlarmAdapter);
  }

  @Override
  public void injectSetting(DownloaderView downloaderView) {
    injectDownloaderView(downloaderView);
  }

  @Override
  public void injectSetting(AlarmListView alarmListView) {
    injectAlarmListView(alarmListView);
  }

  @Override
  public void injectSetting(ReportMenuActivity reportMenuActivity) {
    injectReportMenuActivity(reportMenuActivity);
  }

  @Override
  public void injectSetting(AzmoonSettingsActivity azmoonSettingsActivity) {
    injectAzmoonSettingsActivity(azmoonSettingsActivity);
  }

  @Override
  public void injectSetting(ProfileView profileView) {
    injectProfileView(profileView);
  }

  @Override
  public void injectSetting(PersianDatePickerDialog persianDatePickerDialog) {
    injectPersianDatePickerDialog(persianDatePickerDialog);
  }

  @Override
  public void injectSetting(MemoPlayerSettingsView memoPlayerSettingsView) {
    injectMemoPlayerSettingsView(memoPlayerSettingsView);
  }

  @Override
  public void injectSetting(MahsulatActivity mahsulatActivity) {
    injectMahsulatActivity(mahsulatActivity);
  }

  @Override
  public void injectSetting(ReportJozDataActivity reportJozDataActivity) {
    injectReportJozDataActivity(reportJozDataActivity);
  }

  @Override
  public void injectSetting(PurchaseDrarariaActivity purchaseDrarariaActivity) {
    injectPurchaseDrarariaActivity(purchaseDrarariaActivity);
  }

  /**
   * AlarmView and AlarmListView come from the alarm package but read the same provider field, so
   * they share the Settings instance used by the Quran screens in this component.
   */
  @Override
  public void injectSetting(AlarmView alarmView) {
    injectAlarmView(alarmView);
  }

  @Override
  public void injectSetting(ReciterView reciterView) {
    injectReciterView(reciterView);
  }

  @Override
  public void injectSetting(Consulting consulting) {
    injectConsulting(consulting);
  }

  @Override
  public void injectSetting(EducationListView educationListView) {
    injectEducationListView(educationListView);
  }

  @Override
  public void injectSetting(EducationVideoDetailListView educationVideoDetailListView) {
    injectEducationVideoDetailListView(educationVideoDetailListView);
  }

  /**
   * Every helper has this shape: read the provider, pass the value to the type's static
   * MembersInjector method, return the same instance; the overrides ignore the return value, so
   * the effect is visible only on the object the caller passed in.
   */
  private MemoPlayerView injectMemoPlayerView(MemoPlayerView instance) {
    // This get triggers the single call into the module if no earlier injection has happened;
    // every later get returns the cached object.
    MemoPlayerView_MembersInjector.injectSettings(instance, provideSettingProvider.get());
    return instance;
  }

  private PageView injectPageView(PageView instance) {
    PageView_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private MySpannable injectMySpannable(MySpannable instance) {
    MySpannable_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private SettingView injectSettingView(SettingView instance) {
    SettingView_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private BshPlayView injectBshPlayView(BshPlayView instance) {
    BshPlayView_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private TranslationView injectTranslationView(TranslationView instance) {
    TranslationView_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private BasicView injectBasicView(BasicView instance) {
    BasicView_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private InventoryView injectInventoryView(InventoryView instance) {
    InventoryView_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private SureTabInventoryView injectSureTabInventoryView(SureTabInventoryView instance) {
    SureTabInventoryView_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private JozExpandableRvAdapter injectJozExpandableRvAdapter(JozExpandableRvAdapter instance) {
    JozExpandableRvAdapter_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private BookMarkTabInventoryView injectBookMarkTabInventoryView(
      BookMarkTabInventoryView instance) {
    BookMarkTabInventoryView_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private MainActivityView injectMainActivityView(MainActivityView instance) {
    MainActivityView_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private RegisterView injectRegisterView(RegisterView instance) {
    RegisterView_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private PracticeView injectPracticeView(PracticeView instance) {
    PracticeView_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private CustomerInfoFragment injectCustomerInfoFragment(CustomerInfoFragment instance) {
    CustomerInfoFragment_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private MultipleChoiceFragment injectMultipleChoiceFragment(MultipleChoiceFragment instance) {
    MultipleChoiceFragment_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private SingleChoiceFragment injectSingleChoiceFragment(SingleChoiceFragment instance) {
    SingleChoiceFragment_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private ReviewFragment injectReviewFragment(ReviewFragment instance) {
    ReviewFragment_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private ScheduleView injectScheduleView(ScheduleView instance) {
    ScheduleView_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private ListAlarmAdapter injectListAlarmAdapter(ListAlarmAdapter instance) {
    ListAlarmAdapter_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private DownloaderView injectDownloaderView(DownloaderView instance) {
    DownloaderView_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private AlarmListView injectAlarmListView(AlarmListView instance) {
    AlarmListView_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private ReportMenuActivity injectReportMenuActivity(ReportMenuActivity instance) {
    ReportMenuActivity_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private AzmoonSettingsActivity injectAzmoonSettingsActivity(AzmoonSettingsActivity instance) {
    AzmoonSettingsActivity_MembersInjector.injectSetting(instance,
        provideSettingProvider.get());
    return instance;
  }

  private ProfileView injectProfileView(ProfileView instance) {
    // The static injector method name differs between target types (injectSettings here,
    // injectSetting for most others); a helper must call the name that type's MembersInjector
    // declares or it will not compile.
    ProfileView_MembersInjector.injectSettings(instance, provideSettingProvider.get());
    return instance;
  }

  private PersianDatePickerDialog injectPersianDatePickerDialog(
      PersianDatePickerDialog instance) {
    PersianDatePickerDialog_MembersInjector.injectSettings(instance,
        provideSettingProvider.get());
    return instance;
  }

  private MemoPlayerSettingsView injectMemoPlayerSettingsView(MemoPlayerSettingsView instance) {
    MemoPlayerSettingsView_MembersInjector.injectSettings(instance,
        provideSettingProvider.get());
    return instance;
  }

  private MahsulatActivity injectMahsulatActivity(MahsulatActivity instance) {
    MahsulatActivity_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private ReportJozDataActivity injectReportJozDataActivity(ReportJozDataActivity instance) {
    ReportJozDataActivity_MembersInjector.injectSettings(instance,
        provideSettingProvider.get());
    return instance;
  }

  private PurchaseDrarariaActivity injectPurchaseDrarariaActivity(PurchaseDrarariaActivity instance) {
    PurchaseDrarariaActivity_MembersInjector.injectSetting(instance,
        provideSettingProvider.get());
    return instance;
  }

  private AlarmView injectAlarmView(AlarmView instance) {
    AlarmView_MembersInjector.injectSettings(instance, provideSettingProvider.get());
    return instance;
  }

  private ReciterView injectReciterView(ReciterView instance) {
    ReciterView_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private Consulting injectConsulting(Consulting instance) {
    Consulting_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  private EducationListView injectEducationListView(EducationListView instance) {
    EducationListView_MembersInjector.injectSetting(instance, provideSettingProvider.get());
    return instance;
  }

  /**
   * Like all the helpers above, this injects only the Settings member and nothing else from the
   * module.
   */
  private EducationVideoDetailListView injectEducationVideoDetailListView(
      EducationVideoDetailListView instance) {
    EducationVideoDetailListView_MembersInjector.injectSettings(instance,
        provideSettingProvider.get());
    return instance;
  }

  /**
   * Collects the one required module before construction; each build call creates a separate
   * component with its own DoubleCheck cache.
   */
  public static final class Builder {
    /**
     * Stays null until settingModule is called; build checks it before constructing anything.
     */
    private SettingModule settingModule;

    /**
     * Private, so instances come only from DaggerSettingComponent.builder().
     */
    private Builder() {
    }

    /**
     * Returns this for chaining; calling it twice keeps only the last module passed.
     */
    public Builder settingModule(SettingModule settingModule) {
      // checkNotNull throws NullPointerException at once on null, so a missing module is reported
      // at this call rather than later inside the factory.
      this.settingModule = Preconditions.checkNotNull(settingModule);
      return this;
    }

    /**
     * The declared return type is the interface, so callers never see the concrete class or its
     * private helpers.
     */
    public SettingComponent build() {
      // Throws IllegalStateException naming SettingModule when settingModule was never called;
      // this check is what lets the constructor assume a module is present.
      Preconditions.checkBuilderRequirement(settingModule, SettingModule.class);
      // Calling build again on the same builder reuses the same module but produces a second
      // component whose cached Settings is separate from the first.
      return new DaggerSettingComponent(settingModule);
    }
  }
}
