package unnamed;

import com.taldaria.wazirx.views.bulletin.models.BulletinSection;
import com.taldaria.wazirx.views.settings.customerSupport.CustomerSupportActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The body of one help centre page (HelpCenterPageLoader.loadNextPage): its entries, in the bulletin
 * JSON form ({"items": [...]}), are appended to the support screen's list after what it shows. A
 * page with fewer entries than the page size is the last one.
 */
public final class HelpCenterPageCallback implements Function1<Object, Unit> {
    private static final int PAGE_SIZE = 30;
    private final HelpCenterPageLoader loader;

    public HelpCenterPageCallback(HelpCenterPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public Unit invoke(Object body) {
        HelpCenterPageLoader loader = this.loader;
        loader.isLoading = false;
        loader.page = loader.page + 1;
        BulletinSection section = BulletinParser.parseSection(body == null ? null : GsonUtils.fromJsonMap((String) body));
        List<BulletinItem> entries = section == null ? Collections.<BulletinItem>emptyList() : section.getItems();
        if (entries.size() < PAGE_SIZE) {
            loader.hasMorePages = false;
        }
        CustomerSupportActivity view = (CustomerSupportActivity) loader.getView();
        if (view == null) {
            return Unit.INSTANCE;
        }
        view.hideProgressView();
        HelpSectionsAdapter adapter = view.sectionAdapter;
        if (adapter != null && !entries.isEmpty()) {
            ArrayList<BulletinItem> rows = new ArrayList<>(adapter.items);
            int start = rows.size();
            rows.addAll(entries);
            adapter.items = rows;
            adapter.notifyItemRangeInserted(start, entries.size());
        }
        return Unit.INSTANCE;
    }
}
