package unnamed

/** Holder the Application keeps for state restored between launches; none is restored yet, so it stays null. */
class AppStateStore
