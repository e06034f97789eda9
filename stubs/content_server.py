#!/usr/bin/env python3
"""Stand-in for the app's content server, which can't be had here.

Serves the folder stubs/content on this machine with Python's http.server, so that
RestApi.getSurgeryMilestones reads eras/SurgeryMilestones.json from it. A milestone image whose url
is given in that file relative to it is sent as a full address on this server, so that the app can
load the image.

    python3 stubs/content_server.py [port]    (port 8765 unless given; listens on 127.0.0.1 only)
"""
import functools
import json
import os
import posixpath
import sys
from http.server import SimpleHTTPRequestHandler, ThreadingHTTPServer

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "content")


class ContentHandler(SimpleHTTPRequestHandler):
    def do_GET(self):
        path = self.translate_path(self.path)
        if not path.endswith(".json") or not os.path.isfile(path):
            return super().do_GET()
        with open(path, encoding="utf-8") as f:
            milestones = json.load(f)
        base = "http://%s%s/" % (self.headers["Host"], posixpath.dirname(self.path))
        for milestone in milestones:
            image = milestone.get("image")
            if image and "://" not in image["url"]:
                image["url"] = base + image["url"]
        body = json.dumps(milestones).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    handler = functools.partial(ContentHandler, directory=ROOT)
    ThreadingHTTPServer(("127.0.0.1", port), handler).serve_forever()
