package app.value

import app.db.QueryDatabase

/** A step that runs once the schema has been migrated past afterVersion. */
class Migration(val afterVersion: Long, val block: (QueryDatabase) -> Unit)
