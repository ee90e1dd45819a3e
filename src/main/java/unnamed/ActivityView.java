package unnamed;

/** What a screen (an activity) is to its presenter. */
public interface ActivityView extends BaseView2 {
}
