package co.selrania.kpnvvm.core.model.database;

import co.selrania.android.orm.base.BaseDatabaseManager;
import co.selrania.android.orm.base.BaseRepository;

/**
 * Repository for Voicemail entities; it adds nothing to the base query methods.
 */
public class VoicemailRepo extends BaseRepository<Voicemail> {
    /**
     * Create the repository
     *
     * @param databaseManager Manager bound to the repository
     */
    public VoicemailRepo(BaseDatabaseManager databaseManager) {
        super(databaseManager);
    }
}
