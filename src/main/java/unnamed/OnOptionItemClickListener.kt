package unnamed

/** The screen that hosts an OptionSelectionView and hears (through its adapter) which options are picked. */
interface OnOptionItemClickListener
