package co.belrabex.hypersnapsdk.objects;

import java.io.Serializable;

/** What every capture screen's config holds: the close icon and the texts of the close confirmation. */
public class HVBaseConfig implements Serializable {
    private boolean shouldShowCloseIcon = true;
    private String closeAlertDialogTitle;
    private String closeAlertDialogDesc;

    public boolean shouldShowCloseIcon() { return shouldShowCloseIcon; }
    public void setShouldShowCloseIcon(boolean value) { this.shouldShowCloseIcon = value; }
    public String getCloseAlertDialogTitle() { return closeAlertDialogTitle; }
    public void setCloseAlertDialogTitle(String title) { this.closeAlertDialogTitle = title; }
    public String getCloseAlertDialogDesc() { return closeAlertDialogDesc; }
    public void setCloseAlertDialogDesc(String desc) { this.closeAlertDialogDesc = desc; }
}
