package pages.aboutApp

/** What the user does on the about screen; AboutAppViewModel.handleEvent runs it. */
sealed class AboutAppEvent {
    /** A tap on the logo. */
    object ClickOnIcon : AboutAppEvent()

    /** The privacy policy item. */
    object ClickOnConfidentialPolicy : AboutAppEvent()

    /** "Оценить приложение". */
    object ClickOnRateApp : AboutAppEvent()

    /** The games item (AboutAppViewModel.GAMES_TITLE). */
    object ClickOnEstablish : AboutAppEvent()
}
