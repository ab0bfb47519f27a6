// Stands in for androidx.paging.PagedList under its short name b.q.j: holds its Config (d_2), whose constructor is not public.
package b.q;

import androidx.paging.PagedList;

public class j {

    /** PagedList.Config by its values: page size, prefetch distance, placeholders, initial load size. */
    public static class d_2 {
        public final PagedList.Config a;

        public d_2(int pageSize, int prefetchDistance, boolean enablePlaceholders,
                   int initialLoadSizeHint, Object unused) {
            a = new PagedList.Config.Builder()
                    .setPageSize(pageSize)
                    .setPrefetchDistance(prefetchDistance)
                    .setEnablePlaceholders(enablePlaceholders)
                    .setInitialLoadSizeHint(initialLoadSizeHint)
                    .build();
        }
    }
}
