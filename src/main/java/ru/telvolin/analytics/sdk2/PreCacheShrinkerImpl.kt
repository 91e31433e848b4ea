package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.publicapi.event.Event

class PreCacheShrinkerImpl(
    private val configProvider: StateHolder,
    private val userRepository: UserIdentity,
) : PreCacheShrinker {
    /**
     * Casts the current state to SdkConfig; any other state type throws ClassCastException.
     */
    override fun map(event: Event): InternalEvent =
        EventMapper2.mapEvent(
            event,
            (configProvider.stateFlow().value as SdkConfig).shrinkerCfg,
            userRepository.userId
        )
}
