package viewmodels.coworking

import kotlinx.coroutines.flow.asStateFlow
import viewmodels.base.BaseViewModel

/**
 * ViewModel for the schema view of a coworking reservation.
 *
 * @param id the identifier of the reservation to display.
 */
class CoworkingReservationSchemaViewModel(
    val id: String,
) : BaseViewModel() {
    // Qualifier: a reactive state holder of an optional snapshot ...
    public val mutable = createState<Any?>(null)

    // Qualifier: a read-only view of the state holder ...
    public val state4 = mutable.asStateFlow()

    /**
     * The state holds null until this fetch completes, so collectors of state must treat null as
     * not yet loaded. The fetch runs once per instance.
     */
    init {
        // Load the reservation schema on construction ...
        launchIo {
            mutable.value = CoworkingRepository.instance.fetchReservationSchema(id)
        }
    }
}
