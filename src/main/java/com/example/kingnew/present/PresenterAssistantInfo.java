/*
 * Presenter for AssistantInfoView whose one extra operation deletes an assistant by uid.
 */
package com.example.kingnew.present;

import com.example.kingnew.view.AssistantInfoView;

public interface PresenterAssistantInfo extends Presenter<AssistantInfoView>{
    void deleteAssistant(String uid);
}
