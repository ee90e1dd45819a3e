package unnamed

/** Who an action card strip (ActioncardView.setListener) reports to; the strip hands it nothing yet. */
interface ActionCardListener
