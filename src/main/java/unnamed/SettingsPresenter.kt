package unnamed

/** The settings screen's presenter: the screen builds its rows itself, the presenter only holds the view. */
class SettingsPresenter : BasePresenter()
