/*
 * Action with no fields of its own; when triggered it routes to OpenAnnouncementsHandler.
 */
package com.taldaria.wazirx.models.action;

public class OpenAnnouncementsAction extends BaseAction<BaseActionResponse>{
    @Override
    public Class getActionHandlerClass () {
        return OpenAnnouncementsHandler.class;
    }
}
