/*
 * Gives the widget list host a TaskListRemoteViewsFactory built from the application and the
 * intent that started the service.
 */
package com.melnetec.todolistbase.widget

import android.content.Intent
import android.widget.RemoteViewsService

class TaskListRemoteViewsService : RemoteViewsService() {
    override fun onGetViewFactory(startIntent: Intent): RemoteViewsFactory =
        TaskListRemoteViewsFactory(application, startIntent)
}
