/*
 * Repository for Greeting rows that flags rows as dirty and reads back the rows flagged that way.
 */
package co.selrania.kpnvvm.core.model.database;

import co.selrania.android.orm.base.BaseDatabaseManager;
import co.selrania.android.orm.base.BaseRepository;
import co.selrania.android.orm.query.filter.EqualsFilter;

import java.util.List;

public class GreetingRepo extends BaseRepository<Greeting> {
    /**
     * Create the repository
     *
     * @param databaseManager Manager bound to the repository
     */
    public GreetingRepo(BaseDatabaseManager databaseManager) {
        super(databaseManager);
    }

    public void markAllDirty() {
        // No filter is applied, so every Greeting row gets dirty set to "1".
        update().set("dirty", "1").run();
    }

    public List<Greeting> getAllDirtyGreetings(){
        // Returns only rows whose dirty column equals "1", such as those set by markAllDirty.
        return  select().where(new EqualsFilter("dirty", "1")).all();
    }

}
