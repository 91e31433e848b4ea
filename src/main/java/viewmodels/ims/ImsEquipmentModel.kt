package viewmodels.ims

/** An equipment item of a location, as the equipment sheet shows it. */
typealias ImsEquipmentModel = app.ims.models.ImsLocationEquipmentModel
