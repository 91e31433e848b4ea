package pages.developer
