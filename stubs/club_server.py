#!/usr/bin/env python3
"""Stub of the club's admin server, on 127.0.0.1:80, serving what the app calls under /administracion/.

conexionesapp/<name>: POST, answers the JSON array <name> of club_data.json (getMonitorClases only
the posted id_monitor's classes); servidorGCM/register.php and unregister.php store and remove a
device; GET of any other path serves the image files under fotos/.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
PREFIX = '/administracion/'
with open(os.path.join(HERE, 'club_data.json'), encoding='utf-8') as f:
    DATA = json.load(f)
DEVICES = {}


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body, kind='text/plain; charset=utf-8'):
        self.send_response(status)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        length = int(self.headers.get('Content-Length') or 0)
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode('utf-8'), keep_blank_values=True).items()}
        path = self.path[len(PREFIX):] if self.path.startswith(PREFIX) else ''
        if path == 'servidorGCM/register.php' and form.get('regId'):
            DEVICES[form['regId']] = {'devId': form.get('devId', ''), 'email': form.get('email', '')}
            return self.answer(200, b'ok')
        if path == 'servidorGCM/unregister.php' and DEVICES.pop(form.get('regId'), None) is not None:
            return self.answer(200, b'ok')
        name = path[len('conexionesapp/'):] if path.startswith('conexionesapp/') else ''
        if name not in DATA:
            return self.answer(404, b'not found')
        rows = DATA[name]
        if name == 'getMonitorClases':
            rows = [r for r in rows if r['id_monitor'] == form.get('id_monitor')]
        self.answer(200, json.dumps(rows, ensure_ascii=False).encode('utf-8'), 'application/json; charset=utf-8')

    def do_GET(self):
        name = os.path.normpath(self.path[len(PREFIX):]) if self.path.startswith(PREFIX) else ''
        file = os.path.join(HERE, name)
        if not name.startswith('fotos/') or not os.path.isfile(file):
            return self.answer(404, b'not found')
        with open(file, 'rb') as f:
            self.answer(200, f.read(), 'image/png')


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 80
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
