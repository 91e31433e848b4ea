package ru.telvolin.analytics.sdk2;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SessionDao {

    Object insertAll(ArrayList list, kotlin.coroutines.Continuation continuation);

    Object insertList(List list, kotlin.coroutines.Continuation continuation);

    Object deleteAll(kotlin.coroutines.Continuation continuation);

    /**
     * The status is a raw int.
     */
    Object updateStatus(EventRecord record, int status, Continuation continuation);

    /**
     * A flow that follows the count; getCount is a one-off suspending read.
     */
    Flow<Integer> observeCount();

    Object getAll(kotlin.coroutines.Continuation continuation);

    Object getCount(kotlin.coroutines.Continuation continuation);

    Object clear(kotlin.coroutines.Continuation continuation);
}
