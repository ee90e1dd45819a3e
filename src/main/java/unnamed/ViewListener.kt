package unnamed

/** Listener a KYC form field view is given by the screen that hosts it (see KycFieldView.setViewListener). */
interface ViewListener
