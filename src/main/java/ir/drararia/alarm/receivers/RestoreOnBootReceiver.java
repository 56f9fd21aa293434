/*
 * Alarms registered with AlarmManager are cleared when the device restarts, so this receiver walks
 * the application's alarm list and calls set only for alarms whose isEnabled flag is true;
 * disabled alarms stay unregistered.
 */
package ir.drararia.alarm.receivers;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.drararia.alarm.data.AlarmData;
import ir.drararia.hefzquran.ui.App;

/**
 * Re-schedules every enabled alarm when this receiver is triggered after boot.
 */
public class RestoreOnBootReceiver extends BroadcastReceiver {

    public RestoreOnBootReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        final App app = (App) context.getApplicationContext();
        final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        for(AlarmData alarm : app.getAlarms()){
            if(alarm.isEnabled){
                alarm.set(context, am);
            }
        }
    }
}
