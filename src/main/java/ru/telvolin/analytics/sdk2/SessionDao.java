package ru.telvolin.analytics.sdk2;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SessionDao {

    Object insertAll(ArrayList list, jj.c_2 continuation);

    Object insertList(List list, jj.c_2 continuation);

    Object deleteAll(jj.c_2 continuation);

    /**
     * The status is a raw int.
     */
    Object updateStatus(EventRecord record, int status, Continuation continuation);

    /**
     * A flow that follows the count; getCount is a one-off suspending read.
     */
    Flow<Integer> observeCount();

    Object getAll(jj.c_2 continuation);

    Object getCount(jj.c_2 continuation);

    Object clear(jj.c_2 continuation);
}
