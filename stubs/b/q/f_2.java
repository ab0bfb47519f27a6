// Stands in for androidx.paging.LivePagedListBuilder's live paged list under the short name b.q.f_2.
package b.q;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import java.util.concurrent.Executor;

public class f_2 {

    /** The pages as they load. */
    public final LiveData<PagedList> b_4;

    /**
     * Pages from the data source factory loaded on fetchExecutor; pages are handed on on the main
     * thread, as LivePagedListBuilder always does.
     */
    @SuppressWarnings("unchecked")
    public f_2(Executor executor, Object initialLoadKey, DataSource.Factory factory, j.d_2 config,
               Executor notifyExecutor, Executor fetchExecutor) {
        b_4 = (LiveData) new LivePagedListBuilder(factory, config.a)
                .setInitialLoadKey(initialLoadKey)
                .setFetchExecutor(fetchExecutor)
                .build();
    }
}
