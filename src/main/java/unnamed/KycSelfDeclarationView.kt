package unnamed

/**
 * The self-declaration screen as its presenter sees it (KycSelfDeclarationActivity implements it);
 * the presenter's callbacks reach the activity through this view.
 */
interface KycSelfDeclarationView : BaseView2
