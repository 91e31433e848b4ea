package forms

import app.forms.FormState

/** A page of the observability products (or a product) as the searchable list stores it. */
typealias ProductsSearch = FormState
