/*
 * Declares the singleton Dagger component built from SettingModule, which fills the @Inject
 * members of the listed activities, fragments, adapters, dialogs and views. A caller passes its
 * own instance to the injectSetting overload for its concrete type, and the component sets that
 * instance's injected fields. Those fields include the one Settings object that SettingModule
 * provides under @Singleton. SettingModule has no no-argument constructor, so the component has to
 * be built with a SettingModule holding a Context before any of these methods is called. A type
 * that is not listed here cannot be injected through this component.
 */
package ir.drararia.hefzquran.di.component;

import dagger.Component;

import ir.drararia.alarm.activities.view.AlarmListView;
import ir.drararia.alarm.activities.view.AlarmView;
import ir.drararia.alarm.adapters.ListAlarmAdapter;
import ir.drararia.hefzquran.Adapters.JozExpandableRvAdapter;
import ir.drararia.hefzquran.di.module.SettingModule;
import ir.drararia.hefzquran.moduls.wizard.ui.CustomerInfoFragment;
import ir.drararia.hefzquran.moduls.wizard.ui.MultipleChoiceFragment;
import ir.drararia.hefzquran.moduls.wizard.ui.ReviewFragment;
import ir.drararia.hefzquran.moduls.wizard.ui.SingleChoiceFragment;
import ir.drararia.hefzquran.purchase.MahsulatActivity;
import ir.drararia.hefzquran.purchase.PurchaseDrarariaActivity;
import ir.drararia.hefzquran.ui.MySpannable;
import ir.drararia.hefzquran.ui.activities.AzmoonSettingsActivity;
import ir.drararia.hefzquran.ui.activities.Consulting;
import ir.drararia.hefzquran.ui.activities.ReportJozDataActivity;
import ir.drararia.hefzquran.ui.activities.ReportMenuActivity;
import ir.drararia.hefzquran.ui.customview.PersianDatePickerDialog;
import ir.drararia.hefzquran.view.BasicView;
import ir.drararia.hefzquran.view.BookMarkTabInventoryView;
import ir.drararia.hefzquran.view.BshPlayView;
import ir.drararia.hefzquran.view.DownloaderView;
import ir.drararia.hefzquran.view.EducationListView;
import ir.drararia.hefzquran.view.EducationVideoDetailListView;
import ir.drararia.hefzquran.view.InventoryView;
import ir.drararia.hefzquran.view.MainActivityView;
import ir.drararia.hefzquran.view.MemoPlayerSettingsView;
import ir.drararia.hefzquran.view.MemoPlayerView;
import ir.drararia.hefzquran.view.PageView;
import ir.drararia.hefzquran.view.PracticeView;
import ir.drararia.hefzquran.view.ProfileView;
import ir.drararia.hefzquran.view.ReciterView;
import ir.drararia.hefzquran.view.RegisterView;
import ir.drararia.hefzquran.view.ScheduleView;
import ir.drararia.hefzquran.view.SettingView;
import ir.drararia.hefzquran.view.SureTabInventoryView;
import ir.drararia.hefzquran.view.TranslationView;

import javax.inject.Singleton;

@Singleton
@Component(modules = {SettingModule.class})
public interface SettingComponent {

    // The overloads share one name and Java picks among them by the argument's compile-time type,
    // so a subclass of a listed type resolves to its parent's overload and its own injected fields
    // stay unset.
    void injectSetting(AlarmListView target);
    void injectSetting(AlarmView target);
    void injectSetting(ListAlarmAdapter target);
    void injectSetting(JozExpandableRvAdapter target);
    void injectSetting(CustomerInfoFragment target);
    void injectSetting(MultipleChoiceFragment target);
    void injectSetting(ReviewFragment target);
    void injectSetting(SingleChoiceFragment target);
    void injectSetting(MahsulatActivity target);
    void injectSetting(PurchaseDrarariaActivity target);
    void injectSetting(MySpannable target);
    void injectSetting(AzmoonSettingsActivity target);
    void injectSetting(Consulting target);
    void injectSetting(ReportJozDataActivity target);
    void injectSetting(ReportMenuActivity target);
    void injectSetting(PersianDatePickerDialog target);
    void injectSetting(SureTabInventoryView target);
    void injectSetting(TranslationView target);
    void injectSetting(BasicView target);
    void injectSetting(BookMarkTabInventoryView target);
    void injectSetting(BshPlayView target);
    void injectSetting(DownloaderView target);
    void injectSetting(EducationListView target);
    void injectSetting(EducationVideoDetailListView target);
    void injectSetting(InventoryView target);
    void injectSetting(MainActivityView target);
    void injectSetting(MemoPlayerSettingsView target);
    void injectSetting(MemoPlayerView target);
    void injectSetting(PageView target);
    void injectSetting(PracticeView target);
    void injectSetting(ProfileView target);
    void injectSetting(ReciterView target);
    void injectSetting(RegisterView target);
    void injectSetting(ScheduleView target);
    void injectSetting(SettingView target);
}
