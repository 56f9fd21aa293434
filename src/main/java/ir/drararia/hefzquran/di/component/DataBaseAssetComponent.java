/*
 * Declares the objects that receive their members from AssetDataBaseModule: presenters,
 * activities, adapters, a broadcast receiver, the App object, entity and model classes, and helper
 * controllers. Dagger implements this interface from the @Component annotation, and each method
 * fills the @Inject members of the object passed in using that module's bindings. Callers build
 * the component, then call the matching method on an object they have already created; the methods
 * create nothing themselves.
 */
package ir.drararia.hefzquran.di.component;

import dagger.Component;

import ir.drararia.alarm.activities.presenter.AlarmListPresenter;
import ir.drararia.alarm.receivers.AlarmReceiver;
import ir.drararia.hefzquran.Adapters.Inventory_HlDragAndSlideListAdapter;
import ir.drararia.hefzquran.Azmoon.AzmoonCreator;
import ir.drararia.hefzquran.Azmoon.QuestionCreator;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.Schedule;
import ir.drararia.hefzquran.di.module.AssetDataBaseModule;
import ir.drararia.hefzquran.mediaPlayer.controller.HefzStepController;
import ir.drararia.hefzquran.mediaPlayer.controller.NotificationUtil;
import ir.drararia.hefzquran.model.ScheduleWizardModel;
import ir.drararia.hefzquran.presenter.BasicPresenter;
import ir.drararia.hefzquran.presenter.BookMarkTabInventoryPresenter;
import ir.drararia.hefzquran.presenter.BshPlayPresenter;
import ir.drararia.hefzquran.presenter.BshTagPresenter;
import ir.drararia.hefzquran.presenter.EducationListPresenter;
import ir.drararia.hefzquran.presenter.InventoryPresenter;
import ir.drararia.hefzquran.presenter.JozStatusPresenter;
import ir.drararia.hefzquran.presenter.JozTabInventoryPresenter;
import ir.drararia.hefzquran.presenter.MainPresenter;
import ir.drararia.hefzquran.presenter.MemoPlayerPresenter;
import ir.drararia.hefzquran.presenter.MemoPlayerSettingsPresenter;
import ir.drararia.hefzquran.presenter.PagePresenter;
import ir.drararia.hefzquran.presenter.PracticePresenter;
import ir.drararia.hefzquran.presenter.ProfilePresenter;
import ir.drararia.hefzquran.presenter.ReciterPresenter;
import ir.drararia.hefzquran.presenter.RegisterPresenter;
import ir.drararia.hefzquran.presenter.SchedulePresenter;
import ir.drararia.hefzquran.presenter.SettingPresenter;
import ir.drararia.hefzquran.presenter.SureTabInventoryPresenter;
import ir.drararia.hefzquran.presenter.TranslationPresenter;
import ir.drararia.hefzquran.purchase.ActivationActivity;
import ir.drararia.hefzquran.purchase.ActivationLastActivity;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.AzmoonActivity;
import ir.drararia.hefzquran.ui.activities.AzmoonMenuActivity;
import ir.drararia.hefzquran.ui.activities.AzmoonRangesActivity;
import ir.drararia.hefzquran.ui.activities.AzmoonResultActivity;
import ir.drararia.hefzquran.ui.activities.BasicActivity;
import ir.drararia.hefzquran.ui.activities.HefzStepRangeTestActivity;
import ir.drararia.hefzquran.ui.activities.HomeworkActivity;
import ir.drararia.hefzquran.ui.activities.LastScheduleViewActivity;
import ir.drararia.hefzquran.ui.activities.MemoPlayerMarkListActivity;
import ir.drararia.hefzquran.ui.activities.ReportAzmoonChartActivity;
import ir.drararia.hefzquran.ui.activities.ReportAzmoonListActivity;
import ir.drararia.hefzquran.ui.activities.ReportPageDataActivity;
import ir.drararia.hefzquran.ui.activities.ScheduleSettingActivity;
import ir.drararia.hefzquran.ui.customview.CustomDialogTag;
import ir.drararia.hefzquran.ui.fragments.DownloadRecyclerFragment;
import ir.drararia.hefzquran.utils.DataSource;
import ir.drararia.hefzquran.view.ColorGridView;
import ir.drararia.hefzquran.view.JozStatusView;

/**
 * Only AssetDataBaseModule is listed, so every dependency these targets declare must be bound
 * there or be constructor-injectable; otherwise the component fails to build.
 */
@Component(modules = {AssetDataBaseModule.class})
public interface DataBaseAssetComponent {
    // The one method named inject rather than injectDataBase; the manager class receives its own
    // members through this same component.
    void inject(AssetDataBaseManager assetDataBaseManager);

    // All methods return void, so injection only changes the passed object; callers keep using
    // their own reference afterwards.
    void injectDataBase(AlarmListPresenter alarmListPresenter);

    void injectDataBase(AlarmReceiver alarmReceiver);

    void injectDataBase(Inventory_HlDragAndSlideListAdapter inventory_HlDragAndSlideListAdapter);

    void injectDataBase(AzmoonCreator azmoonCreator);

    void injectDataBase(QuestionCreator questionCreator);

    // Schedule is an entity yet takes injection too, so a Schedule constructed on its own keeps
    // unset @Inject members until it is passed here.
    void injectDataBase(Schedule schedule);

    void injectDataBase(HefzStepController hefzStepController);

    void injectDataBase(NotificationUtil notificationUtil);

    void injectDataBase(ScheduleWizardModel scheduleWizardModel);

    void injectDataBase(BasicPresenter basicPresenter);

    void injectDataBase(BookMarkTabInventoryPresenter bookMarkTabInventoryPresenter);

    void injectDataBase(BshPlayPresenter bshPlayPresenter);

    void injectDataBase(BshTagPresenter bshTagPresenter);

    void injectDataBase(EducationListPresenter educationListPresenter);

    void injectDataBase(InventoryPresenter inventoryPresenter);

    void injectDataBase(JozStatusPresenter jozStatusPresenter);

    void injectDataBase(JozTabInventoryPresenter jozTabInventoryPresenter);

    void injectDataBase(MainPresenter mainPresenter);

    void injectDataBase(MemoPlayerPresenter memoPlayerPresenter);

    void injectDataBase(MemoPlayerSettingsPresenter memoPlayerSettingsPresenter);

    void injectDataBase(PagePresenter pagePresenter);

    void injectDataBase(PracticePresenter practicePresenter);

    void injectDataBase(ProfilePresenter profilePresenter);

    void injectDataBase(ReciterPresenter reciterPresenter);

    void injectDataBase(RegisterPresenter registerPresenter);

    void injectDataBase(SchedulePresenter schedulePresenter);

    void injectDataBase(SettingPresenter settingPresenter);

    void injectDataBase(SureTabInventoryPresenter sureTabInventoryPresenter);

    void injectDataBase(TranslationPresenter translationPresenter);

    void injectDataBase(ActivationActivity activationActivity);

    void injectDataBase(ActivationLastActivity activationLastActivity);

    void injectDataBase(App app);

    void injectDataBase(AzmoonActivity azmoonActivity);

    void injectDataBase(AzmoonMenuActivity azmoonMenuActivity);

    void injectDataBase(AzmoonRangesActivity azmoonRangesActivity);

    void injectDataBase(AzmoonResultActivity azmoonResultActivity);

    // Overloads resolve on the argument's static type, and Dagger injects only the members of the
    // declared type; a subclass passed through a BasicActivity reference gets only BasicActivity's
    // members, so any subclass with its own @Inject fields needs its own method here and a
    // reference of its exact type.
    void injectDataBase(BasicActivity basicActivity);

    void injectDataBase(HefzStepRangeTestActivity hefzStepRangeTestActivity);

    void injectDataBase(HomeworkActivity homeworkActivity);

    void injectDataBase(LastScheduleViewActivity lastScheduleViewActivity);

    void injectDataBase(MemoPlayerMarkListActivity memoPlayerMarkListActivity);

    void injectDataBase(ReportAzmoonChartActivity reportAzmoonChartActivity);

    void injectDataBase(ReportAzmoonListActivity reportAzmoonListActivity);

    void injectDataBase(ReportPageDataActivity reportPageDataActivity);

    void injectDataBase(ScheduleSettingActivity scheduleSettingActivity);

    void injectDataBase(CustomDialogTag customDialogTag);

    void injectDataBase(DownloadRecyclerFragment downloadRecyclerFragment);

    void injectDataBase(DataSource dataSource);

    void injectDataBase(ColorGridView colorGridView);

    // Each new target type needs its own method here; passing an object whose type has no matching
    // overload, or any supertype of it, is a compile error rather than a silent skip.
    void injectDataBase(JozStatusView jozStatusView);

}
