package unnamed

/** The settings screen as its presenter sees it (SettingsActivity). */
interface PresentableActivity : BaseView
