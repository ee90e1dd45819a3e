package unnamed;

/** Told which pager page became the selected one. */
public interface PageSelectedListener {
    void onPageSelected(int position);
}
