/*
 * Adapts each upstream value for a downstream collector, with the operation fixed by the integer
 * mode given at construction. Each emit transforms the value and forwards it once, forwards it
 * unchanged only when a type or emptiness test passes, or throws. Casts to concrete types are
 * checked at emit time, so an upstream value that does not match the selected mode fails with
 * ClassCastException.
 */
package app.chat

import app.approvals.models.DetailedApprovalModel
import app.keyed.SelectionMode
import controls.mts.TabBarItemState
import events.ActionMarker
import events.ContentMarker
import events.DownloadEvent
import events.FormSubmitEvent
import events.ItemMarkerE
import events.TabBarItemClickEvent
import events.ViewModelLifeCycleEvent
import firefighting.jobs.AffectedProductLoadSnapshot
import firefighting.jobs.AnalysisLoadSnapshot
import firefighting.jobs.EmergencyRoomLoadSnapshot
import firefighting.jobs.IncidentLoadSnapshot
import kotlinx.coroutines.flow.FlowCollector
import notifications3.PageHolder
import veltalix.models.SmartEntityComplexModel
import track.coroutines.TrackEntityComplexModel
import unnamed.ObneVexDetailModel

/**
 * Maps or filters each value before passing it to [downstream]; [mode] selects the operation.
 */
class OperatorCollector<T>(
    val downstream: FlowCollector<T>,
    val mode: Int,
) : FlowCollector<T> {


    /**
     * The casts back to T are erased at runtime and never fail here. A wrong T surfaces later,
     * inside the downstream collector.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {

        // Any mode outside 0 to 28, including a negative one, falls to the last branch and expects
        // an EmergencyRoomLoadSnapshot.
        when (mode) {
            // Emits true for a non-empty list and false for an empty one.
            0 -> downstream.emit((((value as List<*>).any())) as T)
            1 -> downstream.emit(ej.u_2.U0(value as List<*>) as T)
            2 -> downstream.emit((value as List<*>).filter { (it as DetailedApprovalModel).isSelected } as T)
            // An empty list maps to SelectAll and any non-empty list to Reset, so a list of 3
            // items yields Reset.
            3 -> downstream.emit((if ((value as List<*>).isEmpty()) SelectionMode.SelectAll else SelectionMode.Reset) as T)
            // Filtering modes drop failing values without emitting anything, so downstream can
            // receive fewer values than upstream sends.
            4 -> if (value is ItemMarkerE) downstream.emit(value as T)
            5 -> downstream.emit((value as List<*>).any() as T)
            6 -> if ((value as List<*>).isEmpty()) downstream.emit(value as T)
            7 -> if (value is TabBarItemState) downstream.emit(value as T)
            8 -> if (value is ContentMarker) downstream.emit(value as T)
            9 -> if (value is TabBarItemClickEvent) downstream.emit(value as T)
            10 -> if (value is ActionMarker) downstream.emit(value as T)
            11 -> if (value is FormSubmitEvent) downstream.emit(value as T)
            12 -> if (value is DownloadEvent) downstream.emit(value as T)
            // Emits a Boolean: a list of 4 gives true, and a list of 5 gives false.
            13 -> downstream.emit(((value as List<*>).size < 5) as T)
            14 -> downstream.emit((!qm.q_2.D0(value as String)) as T)
            15 -> if (value is ActionMarker) downstream.emit((value as ActionMarker) as T)
            16 -> if (value is FormSubmitEvent) downstream.emit(value as T)
            17 -> if (value is FormSubmitEvent) downstream.emit(value as T)
            // A null model and a model with null attributes both yield an empty list, never null.
            18 -> downstream.emit(((value as SmartEntityComplexModel?)?.attributes?.map { it.label } ?: emptyList()) as T)
            19 -> {
                val state = value as m3.p0_2
                // A j0_2 state rethrows the throwable held in its b, which ends collection.
                if (state is m3.j0_2) throw state.b
                if (state !is m3.c_2) {
                    // Every other state that is not c_2 also throws: h0_2 and r0 throw
                    // IllegalStateException, and the rest throw a new androidx.fragment.app.j0_2.
                    if (state is m3.h0_2 || state is m3.r0) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw androidx.fragment.app.j0_2()
                }
                // Only c_2 states reach this line, and their b is forwarded.
                downstream.emit(state.b as T)
            }
            20 -> downstream.emit((value as PageHolder).pages as T)
            // Forwards non-empty lists unchanged and drops empty ones, the reverse of mode 6.
            21 -> if ((value as List<*>).isNotEmpty()) downstream.emit(value as T)
            22 -> if (value is ViewModelLifeCycleEvent) downstream.emit(value as T)
            23 -> if (value is TabBarItemState) downstream.emit(value as T)
            24 -> downstream.emit(((value as ObneVexDetailModel?)?.attributes?.map { it.label } ?: emptyList()) as T)
            25 -> downstream.emit(((value as TrackEntityComplexModel?)?.attributes?.map { it.label } ?: emptyList()) as T)
            // Modes 26 to 28 and the fallback forward only the snapshot's states, not the snapshot
            // itself.
            26 -> downstream.emit( (value as AffectedProductLoadSnapshot).states as T)
            27 -> downstream.emit( (value as IncidentLoadSnapshot).states as T)
            28 -> downstream.emit( (value as AnalysisLoadSnapshot).states as T)
            else -> downstream.emit( (value as EmergencyRoomLoadSnapshot).states as T)

        }
    }
}
