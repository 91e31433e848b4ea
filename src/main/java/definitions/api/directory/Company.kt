package definitions.api.directory

/** The company of a user's card: the directory's company answer under the name the card gives it. */
typealias Company = CompanyResponse
