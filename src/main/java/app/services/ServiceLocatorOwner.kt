package app.services

import unnamed.ServiceLocator

/** Whatever holds the app's ServiceLocator and reaches the other services through it. */
interface ServiceLocatorOwner {
    val app: ServiceLocator
}
