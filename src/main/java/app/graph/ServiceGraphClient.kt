package app.graph

import app.inject.ServiceGraph

/** The client of the SDK's service graph; its members are not in the sources. */
class ServiceGraphClient(val graph: ServiceGraph)
