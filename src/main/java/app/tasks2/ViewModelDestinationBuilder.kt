/*
 * Turns a fixed integer, chosen at construction, into one of twenty-three view model classes and
 * obtains that view model from the store of the navigation back stack entry it is given. An
 * instance is itself a composable function from entry to ViewModel, so it can be held per
 * destination and called during composition. Each branch builds a NavEntryViewModelFactory from
 * the entry, the service locator and the target class. It then hands that factory, the entry as
 * store owner and the entry's default creation extras to Compose's viewModel helper. Only the
 * department branch passes a store key; every other branch relies on the class-derived default.
 */
package app.tasks2

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import unnamed.ServiceLocator
import viewmodels.content.ContentNewsDetailsViewModel
import viewmodels.coworking.CoworkingReservationSchemaViewModel
import viewmodels.coworking.CoworkingReservationViewModel
import viewmodels.department.DepartmentViewModel
import viewmodels.employees.UserBirthdaysViewModel
import viewmodels.employees.UserFavoritesViewModel
import viewmodels.forms.DepartmentsSearchableViewModel
import viewmodels.forms.UsersSearchableViewModel
import viewmodels.ims.ImsEntityCardViewModel
import viewmodels.ims.ImsLocationCardViewModel
import viewmodels.ims.ImsLocationsViewModel
import viewmodels.ims.ImsScanResultsViewModel
import viewmodels.ims.ImsViewModel
import viewmodels.observability.ObservabilityProductViewModel
import viewmodels.observability.ObservabilityViewModel
import viewmodels.obneVex.ObneVexDescriptionViewModel
import viewmodels.obneVex.ObneVexEntityViewModel
import viewmodels.obneVex.ObneVexViewModel
import viewmodels.obneVex.ObneVexWorkDetailsViewModel
import viewmodels.track.TrackEntityCommentsViewModel
import viewmodels.track.TrackEntityDescriptionViewModel
import viewmodels.track.TrackEntityViewModel
import viewmodels.track.TrackViewModel

/**
 * Resolves the view model of a navigation destination for a back stack entry;
 * [caseIndex] selects the view model type, any index past 21 yields the news details one.
 */
class ViewModelDestinationBuilder(
    val navigator: ServiceLocator,
    val caseIndex: Int,
) : @Composable (NavBackStackEntry) -> ViewModel {

    /**
     * Because viewModel is itself composable, invoke can only run inside a composition, which is
     * why the class implements a composable function type; it can then be passed wherever a
     * composable lambda taking an entry is expected.
     */
    @Composable
    override operator fun invoke(entry: NavBackStackEntry): ViewModel {
        // caseIndex is a val, so a given builder takes the same branch on every call; 22 and above
        // as well as negative values such as -1 all reach else. The result is typed only as
        // ViewModel, so callers must cast to the class the index selects.
        return when (caseIndex) {
            // Every branch has one shape: run makes the new factory the receiver, so this inside
            // the block is that factory, and run returns whatever viewModel returns.
            0 -> {
                // A new factory is built on every call, including each recomposition, but the
                // store only asks it to create when it holds no instance under the requested key;
                // otherwise the existing view model is returned and this factory is dropped.
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    UserFavoritesViewModel::class
                ).run {
                    // Positional arguments are class, store owner, key and factory. Using the
                    // entry as owner scopes the view model to that back stack entry: it survives
                    // recomposition and configuration changes while the entry stays on the stack
                    // and is cleared once the entry's store is cleared. A null key makes the store
                    // use a default key derived from the class.
                    viewModel(
                        UserFavoritesViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            // With a null key, two builders holding the same index and invoked with the same entry
            // resolve to one shared instance, not two.
            1 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    UserBirthdaysViewModel::class
                ).run {
                    // The class given here is what the store looks up and what it asks the factory
                    // to create, while the factory received its own class argument separately, so
                    // changing a branch's view model type means updating both.
                    viewModel(
                        UserBirthdaysViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            // Only this branch passes a key. When arguments are null or hold no ID string, the key
            // is null and the branch behaves like the others. Example: if ID "a" and later ID "b"
            // are read for the same entry, its store holds two department view models side by
            // side, and the first stays until the store is cleared.
            2 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    DepartmentViewModel::class
                ).run {
                    // The ID keys it: a route to another department, launched single-top, gets its own.
                    viewModel(
                        DepartmentViewModel::class,
                        entry,
                        entry.arguments?.getString("ID"),
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            // Indices 3 to 7 resolve the ims view models; none passes a key, so through this
            // builder each of these classes has at most one instance per entry.
            3 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    ImsLocationsViewModel::class
                ).run {
                    // The entry's default extras carry the entry itself as saved-state and store
                    // owner and, when it has arguments, those arguments as defaults; they are
                    // passed to the factory's create call, which is where a SavedStateHandle could
                    // be built from them.
                    viewModel(
                        ImsLocationsViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            4 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    ImsEntityCardViewModel::class
                ).run {
                    // Extras are read on every call but reach the factory only when an instance is
                    // created, so arguments that change on the entry afterwards are not seen by a
                    // view model that already exists.
                    viewModel(
                        ImsEntityCardViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            5 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    ImsLocationCardViewModel::class
                ).run {
                    viewModel(
                        ImsLocationCardViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            // The index is the only link between a caller and the class it receives, so reordering
            // or inserting branches changes which view model every later index yields.
            6 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    ImsViewModel::class
                ).run {
                    viewModel(
                        ImsViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            7 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    ImsScanResultsViewModel::class
                ).run {
                    viewModel(
                        ImsScanResultsViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            8 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    UsersSearchableViewModel::class
                ).run {
                    viewModel(
                        UsersSearchableViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            9 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    DepartmentsSearchableViewModel::class
                ).run {
                    viewModel(
                        DepartmentsSearchableViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            // Indices 10 to 13 resolve the four ObneVex view models.
            10 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    ObneVexViewModel::class
                ).run {
                    viewModel(
                        ObneVexViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            11 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    ObneVexEntityViewModel::class
                ).run {
                    viewModel(
                        ObneVexEntityViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            12 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    ObneVexDescriptionViewModel::class
                ).run {
                    viewModel(
                        ObneVexDescriptionViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            13 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    ObneVexWorkDetailsViewModel::class
                ).run {
                    viewModel(
                        ObneVexWorkDetailsViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            // Indices 14 to 17 resolve the Track view models; since each class gets its own
            // default key, these four can coexist in one entry's store without replacing each
            // other.
            14 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    TrackViewModel::class
                ).run {
                    viewModel(
                        TrackViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            15 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    TrackEntityViewModel::class
                ).run {
                    viewModel(
                        TrackEntityViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            16 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    TrackEntityDescriptionViewModel::class
                ).run {
                    viewModel(
                        TrackEntityDescriptionViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            17 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    TrackEntityCommentsViewModel::class
                ).run {
                    viewModel(
                        TrackEntityCommentsViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            // Indices 18 and 19 resolve the two coworking reservation view models.
            18 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    CoworkingReservationViewModel::class
                ).run {
                    viewModel(
                        CoworkingReservationViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            19 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    CoworkingReservationSchemaViewModel::class
                ).run {
                    viewModel(
                        CoworkingReservationSchemaViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            // Index 21 below is the highest explicit case, so any larger value falls through to
            // the news details branch.
            20 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    ObservabilityProductViewModel::class
                ).run {
                    viewModel(
                        ObservabilityProductViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            21 -> {
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    ObservabilityViewModel::class
                ).run {
                    viewModel(
                        ObservabilityViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }

            else -> {
                // Any index without a branch, for example 22 or -1, ends here, so an unmatched
                // index still returns a view model, of this class.
                NavEntryViewModelFactory(
                    entry,
                    navigator,
                    ContentNewsDetailsViewModel::class
                ).run {
                    // Same owner, null key and extras as the other keyless branches, so this
                    // instance also lives with the entry and is shared by every fallback builder
                    // invoked with it.
                    viewModel(
                        ContentNewsDetailsViewModel::class,
                        entry,
                        null,
                        this,
                        extras = entry.defaultViewModelCreationExtras,
                    )
                }
            }
        }
    }
}
